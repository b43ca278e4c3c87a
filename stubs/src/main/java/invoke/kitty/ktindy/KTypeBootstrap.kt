// Stand-in for ktindy's KType bootstrap (condy "_" and indy "typeOf" forms).
package invoke.kitty.ktindy

import invoke.kitty.ktindy.internal.KtIndySupport
import java.lang.invoke.ConstantCallSite
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType

object KTypeBootstrap {
    /**
     * Builds [classifier] (a Class) with the type arguments in [arguments] (a Class stands for its non-null type,
     * a KTypeProjection for itself) and the annotations among them; bit 0 of [flags] makes it nullable. For a
     * MethodType [type] the result is a call site constantly returning the KType, else an invariant KTypeProjection.
     */
    @JvmStatic
    fun kType(lookup: MethodHandles.Lookup, name: String, type: Any, classifier: Any, flags: Int, vararg arguments: Any?): Any {
        val projections = arguments.filter { it !is Annotation }
            .map { it as? KTypeProjection ?: KTypeProjection.invariant((it as Class<*>).kotlin.createType()) }
        val kType = KtIndySupport.annotatedKType((classifier as Class<*>).kotlin, projections, flags and 1 != 0,
            arguments.filterIsInstance<Annotation>())
        return if (type is MethodType) ConstantCallSite(MethodHandles.constant(KType::class.java, kType).asType(type))
        else KTypeProjection.invariant(kType)
    }
}
