// Stand-in for ktindy's runtime support.
package invoke.kitty.ktindy.internal

import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType

object KtIndySupport {
    /** The type [classifier]<[arguments]>, carrying [annotations] and its arguments' own (kotlin-reflect's createType drops them). */
    @JvmStatic
    fun annotatedKType(classifier: KClassifier?, arguments: List<KTypeProjection>, nullable: Boolean, annotations: List<Annotation>): KType {
        val plain = arguments.map { KTypeProjection(it.variance, (it.type as? AnnotatedKType)?.type ?: it.type) }
        val type = requireNotNull(classifier) { "A type without a classifier cannot be built" }.createType(plain, nullable)
        return if (annotations.isEmpty() && plain == arguments) type else AnnotatedKType(type, arguments, annotations)
    }

    // Annotations take no part in a type's equality, as with Kotlin's own types.
    private class AnnotatedKType(val type: KType, override val arguments: List<KTypeProjection>, override val annotations: List<Annotation>) : KType by type {
        override fun equals(other: Any?) = type == ((other as? AnnotatedKType)?.type ?: other)

        override fun hashCode() = type.hashCode()

        override fun toString() = annotations.joinToString("") { "@${it.annotationClass.simpleName} " } + type
    }
}
