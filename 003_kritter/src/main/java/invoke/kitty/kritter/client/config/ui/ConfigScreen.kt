package invoke.kitty.kritter.client.config.ui

import invoke.kitty.kritter.client.config.ui.controls.CheckboxElement
import invoke.kitty.kritter.config.api.Config
import invoke.kitty.kritter.config.ui.controls.Checkbox
import invoke.kitty.kritter.utils.component.translatable

import net.minecraft.class_437

/**
 * Edits the fields of [config] that have a control, one element each in one column. The edits reach
 * the fields when the screen closes, and then [parent] is shown again.
 */
class ConfigScreen(private val config: Config, private val parent: class_437?) :
    class_437(translatable("config.${config.id}", config.id)) {
    override fun method_25426() {
        val x = (field_22789 - ELEMENT_WIDTH) / 2
        var y = TOP
        for (field in config.fields) {
            // A field whose type has no control is left off the screen.
            val control = try { field.control } catch (e: IllegalArgumentException) { continue }
            method_37063(when (control) {
                is Checkbox -> CheckboxElement(control, x, y, ELEMENT_WIDTH, ELEMENT_HEIGHT)
                else -> continue
            })
            y += ELEMENT_HEIGHT + SPACING
        }
    }

    override fun method_25419() {
        method_25396().forEach { (it as ControlElement<*>).doSave() }
        field_22787.method_1507(parent)
    }

    private companion object {
        const val TOP = 32
        const val ELEMENT_WIDTH = 20
        const val ELEMENT_HEIGHT = 20
        const val SPACING = 4
    }
}
