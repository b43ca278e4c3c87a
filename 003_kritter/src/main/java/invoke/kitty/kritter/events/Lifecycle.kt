/*
 * Defines DataPackSyncEvent, whose listener type is a Function2 of class_3222 and a Boolean named
 * joined, returning Unit. That type is built at run time by KTypeBootstrap.kType, using a
 * ParameterName annotation from AnnotationImplBootstrap. The builders keep their handles,
 * annotation, projection and call site in five numbered cells through a file-private cached and
 * Linkage, apart from InteractionEvents' cells, so cell numbers need only be unique within this
 * file. Failures are kept as LinkageErrors and rethrown on each later read.
 */
package invoke.kitty.kritter.events

import invoke.kitty.ktindy.AnnotationImplBootstrap
import invoke.kitty.ktindy.KTypeBootstrap
import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.impl.proxy.FunctionProxyClassEventImpl
import java.lang.annotation.Annotation
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.jvm.functions.Function2
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import net.minecraft.class_3222

/**
 * Cell 0 keeps the CallSite, whose target site checks to be ()KType, and runs that target on each
 * call. After the raw class and the int 0 come the type arguments class_3222, the joined
 * projection and Unit.
 */
private fun dataPackSyncType(): KType = cached<CallSite>(0) {
    Linkage.site(
        kTypeHandle(), MethodHandles.lookup(), "typeOf",
        kTypeMethodType(), Function2::class.java, 0,
        class_3222::class.java,
        booleanProjection(),
        Unit::class.java
    )
}.target.invokeExact() as KType

/**
 * A failure stored here is rethrown inside every later builder that reads this handle, and is then
 * stored in that builder's cell as well.
 */
private fun kTypeHandle(): MethodHandle = cached(1) {
    MethodHandles.lookup().findStatic(KTypeBootstrap::class.java, "kType", kTypeBootstrapType())
}

/**
 * Must match the static signature of KTypeBootstrap.kType exactly; a mismatch is stored in cell 1
 * as NoSuchMethodError.
 */
private fun kTypeBootstrapType(): MethodType = MethodType.methodType(
    Any::class.java,
    MethodHandles.Lookup::class.java,
    String::class.java,
    Any::class.java,
    Any::class.java,
    Int::class.javaPrimitiveType!!,
    Array<Any>::class.java
)

private fun kTypeMethodType(): MethodType = MethodType.methodType(KType::class.java)

/**
 * javaObjectType gives the boxed Boolean class, because a type argument of Function2 must be a
 * reference type.
 */
private fun booleanProjection(): KTypeProjection = cached(2) {
    Linkage.constant(
        kTypeHandle(), MethodHandles.lookup(), "_", KTypeProjection::class.java,
        Boolean::class.javaObjectType, 0,
        kotlinParameterNameAnnotation()
    )
}

/**
 * The value "joined" repeats the parameter name in DataPackSyncEvent's declared type, so renaming
 * one means renaming the other.
 */
private fun kotlinParameterNameAnnotation(): ParameterName = cached(3) {
    Linkage.constant(
        annotationHandle(), MethodHandles.lookup(), "@", ParameterName::class.java,
        "name", "joined"
    )
}

private fun annotationHandle(): MethodHandle = cached(4) {
    MethodHandles.lookup().findStatic(AnnotationImplBootstrap::class.java, "annotationInstance", annotationMethodType())
}

private fun annotationMethodType(): MethodType = MethodType.methodType(
    Annotation::class.java,
    MethodHandles.Lookup::class.java,
    String::class.java,
    Class::class.java,
    Array<Any>::class.java
)

/**
 * Passes Unit as the default result, and null where InteractionEvents passes its cancellation
 * strategy.
 */
@JvmField
val DataPackSyncEvent: Event<(class_3222, joined: Boolean) -> Unit> =
    FunctionProxyClassEventImpl(dataPackSyncType(), MethodHandles.lookup(), Unit, null, ThreadSafety.SYNCHRONIZED, null)

// Resolves a cell once and keeps either its value or its linkage failure for every later call.
@Suppress("UNCHECKED_CAST")
private inline fun <T> cached(cell: Int, make: () -> Any?): T {
    // Uses the same first-write-wins cell scheme as InteractionEvents, over this file's own five
    // cells.
    var linked = Linkage.cells.get(cell)
    if (linked == null) {
        linked = try {
            Linkage.keep(cell, make(), null)
        } catch (error: ReflectiveOperationException) {
            // For example, findStatic failing with IllegalAccessException is stored here as an
            // IllegalAccessError.
            Linkage.keep(cell, null, Linkage.failure(error))
        } catch (error: LinkageError) {
            Linkage.keep(cell, null, error)
        }
    }
    return linked.get() as T
}

// One resolved bootstrap result per cell, shared between threads.
private class Linkage(val value: Any?, val error: LinkageError?) {

    fun get(): Any? {
        if (error != null) {
            throw error
        }
        return value
    }

    companion object {
        /**
         * Holds cells 0 to 4, so a sixth builder would need a larger array.
         */
        val cells = AtomicReferenceArray<Linkage>(5)

        fun keep(cell: Int, value: Any?, error: LinkageError?): Linkage {
            // A thread that loses the race drops its own Linkage and returns the winner's.
            cells.compareAndSet(cell, null, Linkage(value, error))
            return cells.get(cell)
        }

        fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any {
            try {
                val made = bootstrap.invokeWithArguments(*arguments)
                if (made !is CallSite) {
                    throw ClassCastException()
                }
                // arguments[2] is the requested ()KType method type.
                if (made.target.type() != arguments[2]) {
                    throw WrongMethodTypeException()
                }
                return made
            } catch (error: Error) {
                throw error
            } catch (thrown: Throwable) {
                throw BootstrapMethodError(thrown)
            }
        }

        fun constant(bootstrap: MethodHandle, vararg arguments: Any?): Any? {
            try {
                if (bootstrap.type().parameterCount() < 2
                    || bootstrap.type().parameterType(0) != MethodHandles.Lookup::class.java
                ) {
                    throw BootstrapMethodError()
                }
                // Casts the bootstrap result to arguments[2], the expected class; a mismatch
                // throws ClassCastException, which is wrapped below.
                return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments))
            } catch (error: Error) {
                throw error
            } catch (thrown: Throwable) {
                throw BootstrapMethodError(thrown)
            }
        }

        /**
         * Returns a cause that is already a LinkageError; otherwise it picks the Error that
         * matches the exception kind, defaulting to IncompatibleClassChangeError.
         */
        fun failure(thrown: ReflectiveOperationException): LinkageError {
            val cause = thrown.cause
            if (cause is LinkageError) {
                return cause
            }
            var error: LinkageError = IncompatibleClassChangeError(thrown.message)
            if (thrown is IllegalAccessException) {
                error = IllegalAccessError(thrown.message)
            }
            if (thrown is NoSuchMethodException) {
                error = NoSuchMethodError(thrown.message)
            }
            if (thrown is NoSuchFieldException) {
                error = NoSuchFieldError(thrown.message)
            }
            error.initCause(thrown.cause ?: thrown)
            return error
        }
    }
}
