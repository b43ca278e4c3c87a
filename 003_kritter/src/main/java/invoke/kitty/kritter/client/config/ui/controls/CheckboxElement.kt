/*
 * Boolean toggle widget for a Checkbox control. Each click flips the local value through the base
 * setter. The label and colour are then read back from that value when the widget draws. A mark is
 * shown for true and a cross for false, with the background, outline and text drawn by the base
 * helpers.
 */
package invoke.kitty.kritter.client.config.ui.controls

import invoke.kitty.kritter.client.config.ui.ControlElement
import invoke.kitty.kritter.config.ui.controls.Checkbox
import invoke.kitty.kritter.utils.color.lightGreen
import invoke.kitty.kritter.utils.color.red
import invoke.kitty.kritter.utils.color.white

import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_310
import net.minecraft.class_332

class CheckboxElement(
    override val control: Checkbox,
    x: Int, y: Int,
    width: Int, height: Int,
): ControlElement<Boolean>(control, x, y, width, height) {
    override fun method_48579(graphics: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        renderBackground(graphics)
        val font = class_310.method_1551().field_1772

        renderString(graphics, font, getColor())
    }

    override fun method_25348(mouseX: Double, mouseY: Double) {
        // Assigning through the setter means a rejected flip leaves value unchanged.
        this.value = !value
    }

    override fun method_25369(): class_2561 {
        // The glyph is built from the current value on each call, so it changes as soon as a click
        // is accepted. It is styled white and bold.
        return class_2561.method_43470(if (value) "✔" else "✖")
            .method_27696(class_2583.field_24360.method_36139(white.toInt()).method_10982(true))
    }

    /**
     * Drives the outline and the text colour: light green when true, red when false.
     */
    override fun getColor() = if (value) lightGreen else red
}
