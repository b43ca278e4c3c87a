package invoke.kitty.kritter.config.api

import invoke.kitty.kritter.KritterInternal
import invoke.kitty.kritter.config.validation.ValidationResult

/**
 * Holds the elements that register themselves with it as their delegates are provided.
 */
interface ConfigElementContainer {
    val containedElements: MutableList<ConfigElementImpl>
}

/**
 * An element of a [Config]; path, comment and owner are known once [initialize] has run.
 */
interface ConfigElementImpl {
    val name: String
    val parent: ConfigElementContainer
    val annotations: List<Annotation>
    val type: ElementType<*>
    val owner: Config
    val path: String
    val comment: String?

    fun initialize(owner: Config, parent: ConfigElementContainer, path: String)

    fun reset()

    @KritterInternal
    fun pushValidationResult(result: ValidationResult)

    fun <D : Any?> accept(visitor: ConfigElementVisitor<D>, data: D)
}

interface ConfigElementVisitor<D> {
    fun visitField(field: ConfigField<*>, data: D)
}
