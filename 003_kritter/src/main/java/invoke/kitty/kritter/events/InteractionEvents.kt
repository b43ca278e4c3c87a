/*
 * Defines four interaction events whose listener signature is a KType built at run time. Each
 * event field calls a type builder, which asks KTypeBootstrap.kType for a function type and passes
 * it projections; those projections in turn wrap ParameterName annotations made by
 * AnnotationImplBootstrap. Every handle, projection, annotation and call site is stored in a
 * numbered cell of Linkage.cells through cached, so shared pieces such as the hand projection are
 * kept once and reused by later builders. A failed lookup or bootstrap is kept as a LinkageError
 * and rethrown on each later read of its cell.
 */
package invoke.kitty.kritter.events

import invoke.kitty.ktindy.AnnotationImplBootstrap
import invoke.kitty.ktindy.KTypeBootstrap
import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.api.CancellationStrategy
import invoke.kitty.nullevt.impl.proxy.FunctionProxyClassEventImpl
import java.lang.annotation.Annotation
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1297
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_239
import net.minecraft.class_3966

object InteractionEvents {

    /**
     * Returns true for any result other than class_1269.field_5811, the value each event also gets
     * as its default. It must stay above the events, because object properties initialize in
     * declaration order and the events read it.
     */
    private val CANCELLATION_STRATEGY: CancellationStrategy.ForObject<class_1269> = CancellationStrategy.ForObject<class_1269> { it != class_1269.field_5811 }

    /**
     * The KType from useBlockType repeats this lambda's parameter list (class_1657, class_1937,
     * class_1268 named hand, class_239 named hit, returning class_1269), so the two must be edited
     * together.
     */
    @JvmField
    val UseBlock: Event<(class_1657, class_1937, class_1268, class_239) -> class_1269> = FunctionProxyClassEventImpl(
        useBlockType(),
        MethodHandles.lookup(),
        class_1269.field_5811,
        CANCELLATION_STRATEGY,
        ThreadSafety.SYNCHRONIZED,
        null
    )

    /**
     * Built by attackBlockType as a Function5 whose three named parameters are hand, pos and face.
     */
    @JvmField
    val AttackBlock: Event<(class_1657, class_1937, class_1268, class_2338, class_2350) -> class_1269> =
        FunctionProxyClassEventImpl(
            attackBlockType(),
            MethodHandles.lookup(),
            class_1269.field_5811,
            CANCELLATION_STRATEGY,
            ThreadSafety.SYNCHRONIZED,
            null
        )

    /**
     * UseEntity and AttackEntity have the same listener type, built from the same shared
     * projections in separate cells 12 and 14. Their last parameter is nullable, which is why
     * entityHitProjection uses the int 1.
     */
    @JvmField
    val UseEntity: Event<(class_1657, class_1937, class_1268, class_1297, class_3966?) -> class_1269> =
        FunctionProxyClassEventImpl(
            useEntityType(),
            MethodHandles.lookup(),
            class_1269.field_5811,
            CANCELLATION_STRATEGY,
            ThreadSafety.SYNCHRONIZED,
            null
        )

    @JvmField
    val AttackEntity: Event<(class_1657, class_1937, class_1268, class_1297, class_3966?) -> class_1269> =
        FunctionProxyClassEventImpl(
            attackEntityType(),
            MethodHandles.lookup(),
            class_1269.field_5811,
            CANCELLATION_STRATEGY,
            ThreadSafety.SYNCHRONIZED,
            null
        )

    /**
     * Gives the exact shape findStatic needs on KTypeBootstrap.kType: (Lookup, String, Object,
     * Object, int, Object[]) returning Object. If no such static method exists, the
     * NoSuchMethodException is stored in cell 1 as a NoSuchMethodError.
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

    /**
     * Every call site and projection reads this cell, so a stored failure here is rethrown inside
     * their make blocks, caught as a LinkageError and stored in their cells as well.
     */
    private fun kTypeHandle(): MethodHandle = cached(1) {
        MethodHandles.lookup().findStatic(KTypeBootstrap::class.java, "kType", kTypeBootstrapType())
    }

    /**
     * This is the requested call-site type, taking no arguments and returning KType; site rejects
     * a CallSite whose target has any other type.
     */
    private fun kTypeMethodType(): MethodType = MethodType.methodType(KType::class.java)

    /**
     * Cell 0 keeps the CallSite, not the KType, so each call runs its target again. After the
     * method type come the raw class Function4 and the int 0, then the type arguments in order:
     * two plain classes, the hand and hit projections, and the return class class_1269.
     */
    private fun useBlockType(): KType = cached<CallSite>(0) {
        Linkage.site(
            kTypeHandle(), MethodHandles.lookup(), "typeOf",
            kTypeMethodType(), Function4::class.java, 0,
            class_1657::class.java,
            class_1937::class.java,
            handProjection(), hitProjection(),
            class_1269::class.java
        )
    }.target.invokeExact() as KType

    /**
     * The arguments are the lookup, the name "_", the expected result class, the projected class,
     * the int 0 and the name annotation; constant then casts the result to KTypeProjection. All
     * four type builders reuse cell 2.
     */
    private fun handProjection(): KTypeProjection = cached(2) {
        Linkage.constant(
            kTypeHandle(), MethodHandles.lookup(), "_", KTypeProjection::class.java,
            class_1268::class.java, 0,
            handName()
        )
    }

    /**
     * Builds a ParameterName annotation from the pair "name", "hand" and keeps it in cell 3 for
     * handProjection.
     */
    private fun handName(): ParameterName = cached(3) {
        Linkage.constant(
            annotationHandle(), MethodHandles.lookup(), "@", ParameterName::class.java,
            "name", "hand"
        )
    }

    /**
     * Cell 4 is shared by the hand, hit, pos and face annotations.
     */
    private fun annotationHandle(): MethodHandle = cached(4) {
        MethodHandles.lookup().findStatic(AnnotationImplBootstrap::class.java, "annotationInstance", annotationFactoryType())
    }

    /**
     * This handle starts with Lookup, so it passes the parameter check in constant.
     */
    private fun annotationFactoryType(): MethodType = MethodType.methodType(
        Annotation::class.java,
        MethodHandles.Lookup::class.java,
        String::class.java,
        Class::class.java,
        Array<Any>::class.java
    )

    private fun hitProjection(): KTypeProjection = cached(5) {
        Linkage.constant(
            kTypeHandle(), MethodHandles.lookup(), "_", KTypeProjection::class.java,
            class_239::class.java, 0,
            hitName()
        )
    }

    /**
     * Both hitProjection and entityHitProjection read this cell, so they carry the same annotation
     * instance.
     */
    private fun hitName(): ParameterName = cached(6) {
        Linkage.constant(
            annotationHandle(), MethodHandles.lookup(), "@", ParameterName::class.java,
            "name", "hit"
        )
    }

    private fun attackBlockType(): KType = cached<CallSite>(7) {
        Linkage.site(
            kTypeHandle(), MethodHandles.lookup(), "typeOf",
            kTypeMethodType(), Function5::class.java, 0,
            class_1657::class.java,
            class_1937::class.java,
            handProjection(),
            posProjection(),
            faceProjection(),
            class_1269::class.java
        )
    }.target.invokeExact() as KType

    private fun posProjection(): KTypeProjection = cached(8) {
        Linkage.constant(
            kTypeHandle(), MethodHandles.lookup(), "_", KTypeProjection::class.java,
            class_2338::class.java, 0,
            posName()
        )
    }

    private fun posName(): ParameterName = cached(9) {
        Linkage.constant(
            annotationHandle(), MethodHandles.lookup(), "@", ParameterName::class.java,
            "name", "pos"
        )
    }

    private fun faceProjection(): KTypeProjection = cached(10) {
        Linkage.constant(
            kTypeHandle(), MethodHandles.lookup(), "_", KTypeProjection::class.java,
            class_2350::class.java, 0,
            faceName()
        )
    }

    private fun faceName(): ParameterName = cached(11) {
        Linkage.constant(
            annotationHandle(), MethodHandles.lookup(), "@", ParameterName::class.java,
            "name", "face"
        )
    }

    /**
     * The arguments are identical to those of attackEntityType; only the cell differs.
     */
    private fun useEntityType(): KType = cached<CallSite>(12) {
        Linkage.site(
            kTypeHandle(), MethodHandles.lookup(), "typeOf",
            kTypeMethodType(), Function5::class.java, 0,
            class_1657::class.java,
            class_1937::class.java,
            handProjection(),
            class_1297::class.java,
            entityHitProjection(),
            class_1269::class.java
        )
    }.target.invokeExact() as KType

    /**
     * Differs from hitProjection in the projected class (class_3966) and in the int, which is 1
     * here and 0 everywhere else in this object.
     */
    private fun entityHitProjection(): KTypeProjection = cached(13) {
        Linkage.constant(
            kTypeHandle(), MethodHandles.lookup(), "_", KTypeProjection::class.java,
            class_3966::class.java, 1,
            hitName()
        )
    }

    private fun attackEntityType(): KType = cached<CallSite>(14) {
        Linkage.site(
            kTypeHandle(), MethodHandles.lookup(), "typeOf",
            kTypeMethodType(), Function5::class.java, 0,
            class_1657::class.java,
            class_1937::class.java,
            handProjection(),
            class_1297::class.java,
            entityHitProjection(),
            class_1269::class.java
        )
    }.target.invokeExact() as KType

    // Resolves a cell once and keeps either its value or its linkage failure for every later call.
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> cached(cell: Int, make: () -> Any?): T {
        // A null cell means not yet resolved. A resolved null value still sits inside a non-null
        // Linkage, so it is not built again.
        var linked = Linkage.cells.get(cell)
        if (linked == null) {
            linked = try {
                // Several threads may run make at once; keep lets the first stored result win and
                // returns that one to all of them.
                Linkage.keep(cell, make(), null)
            } catch (error: ReflectiveOperationException) {
                Linkage.keep(cell, null, Linkage.failure(error))
            } catch (error: LinkageError) {
                // site and constant turn every non-Error into BootstrapMethodError, so their
                // failures land here. Other exceptions and Errors that are not linkage errors
                // escape without being stored, and the next call runs make again.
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
             * Holds cells 0 to 14. A cell index of 15 or more throws from get before anything is
             * stored.
             */
            val cells = AtomicReferenceArray<Linkage>(15)

            fun keep(cell: Int, value: Any?, error: LinkageError?): Linkage {
                // compareAndSet fills only an empty cell, so a stored Linkage is never replaced.
                cells.compareAndSet(cell, null, Linkage(value, error))
                return cells.get(cell)
            }

            fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any {
                try {
                    val made = bootstrap.invokeWithArguments(*arguments)
                    if (made !is CallSite) {
                        throw ClassCastException()
                    }
                    // arguments[2] is the requested MethodType, coming after the lookup and the
                    // name. For example, a target of type ()Object instead of ()KType is rejected.
                    if (made.target.type() != arguments[2]) {
                        throw WrongMethodTypeException()
                    }
                    return made
                } catch (error: Error) {
                    throw error
                } catch (thrown: Throwable) {
                    // Wrapping here covers the ClassCastException and WrongMethodTypeException
                    // thrown above, so cached can store them.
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
                    // arguments[2] is the expected result class. Calling identity through invoke
                    // casts the bootstrap result to that class: a wrong type throws
                    // ClassCastException, which is wrapped below, and null passes through.
                    return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments))
                } catch (error: Error) {
                    throw error
                } catch (thrown: Throwable) {
                    throw BootstrapMethodError(thrown)
                }
            }

            /**
             * If the cause is already a LinkageError, it is returned as is. Otherwise, for
             * example, NoSuchMethodException "x" becomes NoSuchMethodError "x", and kinds not
             * listed become IncompatibleClassChangeError.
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
                // The new error's cause is the exception's own cause when there is one, otherwise
                // the exception itself.
                error.initCause(thrown.cause ?: thrown)
                return error
            }
        }
    }
}
