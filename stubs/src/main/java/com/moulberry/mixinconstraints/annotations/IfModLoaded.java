// Stand-in for mixinconstraints' IfModLoaded: the mixin is applied only when the mod with this id is loaded.
package com.moulberry.mixinconstraints.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IfModLoaded {
    String value();
}
