/*
 * Holds one typed configuration value and builds it through Builder, whose provideDelegate creates
 * the field when a delegated property is declared and adds it to the container's
 * containedElements. initialize must run before displayName, path or comment are read, because
 * they come from the lateinit data, and before a KType-based type is resolved, because that reads
 * owner. Assigning value runs every validator, records the combined result and only then stores
 * the value and calls onChanged. Property delegation reads and writes through value, so delegated
 * writes are validated too.
 */
package invoke.kitty.kritter.config.api

import com.google.common.collect.ImmutableSet
import invoke.kitty.kritter.KritterInternal
import invoke.kitty.kritter.config.serialization.AnnotationAppender
import invoke.kitty.kritter.config.ui.Control
import invoke.kitty.kritter.config.ui.DynamicControlFactory
import invoke.kitty.kritter.config.validation.ValidationResult
import invoke.kitty.kritter.config.validation.Validator
import invoke.kitty.kritter.config.validation.ValidatorContainer
import invoke.kitty.kritter.config.validation.and
import invoke.kitty.kritter.config.validation.getValidatorComments
import invoke.kitty.kritter.utils.Either
import invoke.kitty.kritter.utils.component.translatable
import invoke.kitty.kritter.utils.dsl.ConfigDsl
import invoke.kitty.ktindy.internal.KtIndySupport
import java.util.Collections
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.elementNames
import net.minecraft.class_2561

@Suppress("UseExpressionBody")
class ConfigField<T>(
    override val name: String,
    displayName: class_2561?,
    private val baseComment: String?,
    override val parent: ConfigElementContainer,
    val defaultValue: T,
    private val onChanged: ((T) -> Unit)?,
    val validators: Set<Validator<in T>>,
    override val annotations: List<Annotation>,
    type: Either<ElementType<T>, KType>,
    controlFactory: ConfigField<T>.() -> Control<T>,
    private val defaultValueComment: Boolean,
    private val validatorComments: Boolean,
) : ConfigElementImpl {
    /**
     * When null, initialize falls back to a translatable key built from the field's path.
     */
    private val explicitDisplayName = displayName

    /**
     * The [element type][ElementType] of this value.
     */
    @Suppress("UNCHECKED_CAST")
    override val type: ElementType<T> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Left is the Builder's customType; Right is resolved from the property's KType with the
        // owner's serializers, which throws if owner is not yet set.
        when (type) {
            is Either.Left -> type.left
            is Either.Right -> ElementType.of(type.right, owner.serializers) as ElementType<T>
        }
    }

    /**
     * The factory runs with this field as receiver; PUBLICATION mode may run it more than once
     * under concurrent first access, but only one result is kept.
     */
    val control: Control<T> by lazy(LazyThreadSafetyMode.PUBLICATION) { this.controlFactory() }

    override lateinit var owner: Config
        private set

    /**
     * Set only by initialize; the displayName, path and comment getters throw until then.
     */
    private lateinit var data: Data

    val displayName: class_2561
        get() = data.displayName

    override val path: String
        get() = data.path

    override val comment: String?
        get() = data.comment

    /**
     * The [ValidationResult] that was produced the last time this field's value was attempted to be [set][value].
     */
    @Volatile
    var lastValidationResult: ValidationResult = ValidationResult.Passed
        internal set

    @Volatile
    var value: T = defaultValue
        set(newValue) {
            // The result is stored even when the value is rejected, so the reason stays readable
            // afterwards.
            val result = validate(newValue)
            lastValidationResult = result
            // When this returns false the previous value is kept and onChanged is not called.
            if (result.canSetFieldThrowIfFatal()) {
                field = newValue

                // Runs after the assignment, so a listener reading value already sees the new one.
                onChanged?.invoke(newValue)
            }
        }

    override fun initialize(owner: Config, parent: ConfigElementContainer, path: String) {
        // Full path of this field inside the configuration.
        val path = "$path/$name"
        // Assigned before data is computed, because the type resolution and default formatting
        // below read owner.
        this.owner = owner
        this.data = run {
            val elementType = this.type

            // Comment lines keep this order: base comment, enum values, validator messages, then
            // the default; the last two only when the builder asked for them.
            val comment = buildList {
                // insert the base before any other comment node
                baseComment?.let { add(it) }
                if (elementType is ElementType.ENUM) {
                    // Enum constants are listed by their descriptor names, comma separated.
                    add("Possible values: ${elementType.descriptor.elementNames.joinToString()}")
                }
                if (validatorComments) addAll(
                    validators.getValidatorComments()
                )
                if (defaultValueComment) add("Default: ${owner.format.toString(elementType, defaultValue)}")
            }.takeIf { it.isNotEmpty() }
                ?.joinToString("\n")

            // With path "client/volume" and no explicit name, the key becomes
            // "config.client.volume" with name as the fallback text.
            Data(
                path,
                comment,
                explicitDisplayName ?: translatable("config.$path".replace('/', '.'), name)
            )
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    /**
     * Folds all results with and, starting from Passed, so an empty validator set passes; no field
     * state changes here.
     */
    fun validate(testValue: T): ValidationResult {
        var result: ValidationResult = ValidationResult.Passed
        for (validator in validators) {
            result = result and validator.validate(this, testValue)
        }
        return result
    }

    override fun reset() {
        // Goes through the setter, so the default is validated and onChanged fires if it is
        // accepted.
        value = defaultValue
    }

    @KritterInternal
    override fun pushValidationResult(result: ValidationResult) {
        // Merges into the stored result instead of replacing it.
        lastValidationResult = lastValidationResult and result
    }

    override fun <D : Any?> accept(visitor: ConfigElementVisitor<D>, data: D) {
        visitor.visitField(this, data)
    }

    /**
     * Groups the values initialize computes together.
     */
    private data class Data(
        val path: String,
        val comment: String?,
        val displayName: class_2561,
    )

    @ConfigDsl
    class Builder<T>(
        private val defaultValue: T
    ) : ValidatorContainer<T>(), AnnotationAppender {
        /**
         * When null, provideDelegate uses the delegated property's name.
         */
        var name: String? = null
        var displayName: class_2561? = null

        var comment: String? = null

        /**
         * Whether to generate a comment entry with the value mentioned by [defaultValue].
         *
         * If you set this to `false`, a comment clearly described elsewhere is recommended.
         *
         * Default value is `true`.
         *
         * @see defaultValue
         */
        var defaultValueCommnt = true

        /**
         * Whether to generate comment entries with the messages described by [ValidatorContainer.validators].
         *
         * If you set this to `false`, a comment clearly describing the validators is recommended.
         *
         * Default value is `true`.
         *
         * @see ValidatorContainer.validators
         */
        var validatorComments = true

        /**
         * A function to create a [Control].
         * @see DynamicControlFactory
         */
        @Suppress("UNCHECKED_CAST")
        var control: ConfigField<T>.() -> Control<T> = DynamicControlFactory as ConfigField<T>.() -> Control<T>

        /**
         * When set, provideDelegate skips resolving the type from the property's KType.
         */
        internal var customType: ElementType<T>? = null

        private var onChanged: ((T) -> Unit)? = null

        private val annotations = mutableListOf<Annotation>()

        /**
         * Registering a then b yields one listener that calls a, then b, with the same value.
         */
        fun onChanged(action: (T) -> Unit) {
            // Chain with the previously registered listener, if any.
            onChanged = onChanged?.let { prev ->
                { value: T ->
                    prev(value)
                    action(value)
                }
            } ?: action
        }

        override fun addAnnotation(annotation: Annotation) {
            annotations.add(annotation)
        }

        operator fun provideDelegate(thisRef: ConfigElementContainer, property: KProperty<*>): ConfigField<T> {
            val name = name ?: property.name

            // A custom type wins; otherwise the property's return type is kept for lazy resolution
            // once owner is known.
            val type = customType.let {
                if (it == null) {
                    var type = property.returnType

                    // Add the property @Serializable to the type explicitly.
                    property.annotations.filterIsInstance<Serializable>()
                        .firstOrNull()
                        ?.also {
                            // A property's annotations are not part of its return type, so the
                            // KType is rebuilt with the Serializable annotation appended to its
                            // own annotations.
                            type = KtIndySupport.annotatedKType(
                                type.classifier,
                                type.arguments,
                                type.isMarkedNullable,
                                type.annotations + it
                            )
                        }

                    Either.Right(type)
                } else
                    Either.Left(it)
            }

            // Snapshot, so validators added to the builder afterwards do not reach this field.
            val validatorSet = ImmutableSet.copyOf(validators.values)
            // Property annotations come after those added through addAnnotation.
            annotations.addAll(property.annotations)

            // The new field is added to the container right away, before initialize has run on it.
            return ConfigField(
                name, displayName, comment, thisRef, defaultValue, onChanged, validatorSet,
                if (annotations.isEmpty()) emptyList() else Collections.unmodifiableList(annotations),
                type, control, defaultValueCommnt, validatorComments
            ).also(thisRef.containedElements::add)
        }
    }

}
