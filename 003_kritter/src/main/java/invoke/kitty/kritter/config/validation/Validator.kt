package invoke.kitty.kritter.config.validation

import invoke.kitty.kritter.config.api.ConfigField
import invoke.kitty.kritter.utils.component.translatable

/**
 * A rule a field's value is checked against whenever it is set.
 */
interface Validator<in T> {
    val key: Key<*, *>

    fun validate(field: ConfigField<out T>, value: T): ValidationResult

    /**
     * Names a kind of validator. [builder] makes the settings that [factory] turns into the
     * validator; a field takes one validator per key and none of two incompatible keys.
     */
    open class Key<V : Validator<*>, B>(
        val translationKey: String,
        val builder: () -> B,
        val factory: (B) -> V,
        vararg incompatibilities: Key<*, *>,
    ) {
        val incompatibilities: Set<Key<*, *>> = incompatibilities.toSet()

        fun isIncompatibleWith(other: Key<*, *>): Boolean = other in incompatibilities || this in other.incompatibilities
    }
}

/**
 * One comment line per validator: its key's translation.
 */
fun Iterable<Validator<*>>.getValidatorComments(): List<String> = map { it.key.translationKey.translatable().method_10851() }
