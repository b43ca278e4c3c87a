/*
 * Wraps the Kotlin reflection routine that builds annotation instances so that they come from
 * AnnotationImplBootstrap.annotationInstance instead. If that throws anything, the wrapped routine
 * runs as before. With @Pseudo and require = 0, the mixin can apply without failing when its
 * target class or method is not found.
 */
package invoke.kitty.kritter.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import invoke.kitty.ktindy.AnnotationImplBootstrap;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCallerKt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;

@Pseudo
@Mixin(value = AnnotationConstructorCallerKt.class, remap = false, priority = 1)
public class AnnotationConstructorCallerOptimizationMixin {
    /**
     * A lookup created in this mixin class and passed to every bootstrap call as the lookup
     * context.
     */
    @Unique private static final MethodHandles.Lookup LOOKUP = MethodHandles.lookup();

    @WrapMethod(method = "createAnnotationInstance(Ljava/lang/Class;Ljava/util/Map;Ljava/util/List;)Ljava/lang/Object;", require = 0)
    private static <T> T useKtindyForAnnotation(Class<T> annotationClass, Map<String, ?> values, List<Method> methods, Operation<T> original) {
        try {
            // With no values, an empty argument array is passed, so the instance is built from the
            // annotation class alone.
            if (values.isEmpty()) {
                return (T) AnnotationImplBootstrap.annotationInstance(LOOKUP, "@", annotationClass, new Object[0]);
            }
            // Flatten the values into alternating name/value arguments
            var arguments = new ArrayList<>();
            for (var entry : values.entrySet()) {
                arguments.add(entry.getKey());
                arguments.add(entry.getValue());
            }
            // Pairs follow the map's iteration order. For example, {value=1, name="x"} can become
            // [value, 1, name, x] or [name, x, value, 1], depending on the map.
            return (T) AnnotationImplBootstrap.annotationInstance(LOOKUP, "@", annotationClass, arguments.toArray());
        } catch (Throwable e) {
            // Any failure, including one from the bootstrap call, passes the same three arguments
            // to the original Kotlin code. The methods list is used only on this path.
            return original.call(annotationClass, values, methods);
        }
    }
}
