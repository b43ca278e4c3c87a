package invoke.kitty.kritter.config.ui

import invoke.kitty.kritter.config.api.ConfigField
import invoke.kitty.kritter.config.ui.controls.Checkbox

import kotlinx.serialization.builtins.serializer

/**
 * Picks a control from the field's type: a [Checkbox] for a Boolean. Other types have none.
 */
object DynamicControlFactory : (ConfigField<*>) -> Control<*> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(field: ConfigField<*>): Control<*> = when (field.type.serializer) {
        Boolean.serializer() -> Checkbox(field as ConfigField<Boolean>)
        else -> throw IllegalArgumentException("No control for ${field.name} of type ${field.type.descriptor.serialName}")
    }
}
