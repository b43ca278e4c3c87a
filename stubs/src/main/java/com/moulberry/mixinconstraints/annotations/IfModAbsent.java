// Stand-in for mixinconstraints' IfModAbsent: the mixin is applied only when the mod with this id is not loaded.
package com.moulberry.mixinconstraints.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IfModAbsent {
    String value();
}
