package invoke.kitty.kritter.config.serialization

/**
 * Collects annotations for an element besides those on its property.
 */
interface AnnotationAppender {
    fun addAnnotation(annotation: Annotation)
}
