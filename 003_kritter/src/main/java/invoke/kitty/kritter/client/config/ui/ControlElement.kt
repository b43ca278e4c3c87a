/*
 * Base widget that edits one config field through a Control. It copies the field's current value,
 * changes it locally through a guarded setter, and writes it back to the field only when doSave
 * runs. Subclasses supply the concrete control, the colour, the click handling and the text. The
 * shared render helpers draw a hovered or idle fill, an outline and the text.
 */
package invoke.kitty.kritter.client.config.ui

import invoke.kitty.kritter.config.ui.Control
import invoke.kitty.kritter.config.validation.ValidationResult
import invoke.kitty.kritter.utils.color.Color

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_332
import net.minecraft.class_339
import net.minecraft.class_6381
import net.minecraft.class_6382

abstract class ControlElement<T>(control: Control<T>, x: Int, y: Int, width: Int, height: Int): class_339(
    x, y,
    width, height,
    class_2561.method_43473()
) {
    /**
     * Subclasses override this with their own control type. The base class code reads this
     * property only after construction.
     */
    abstract val control: Control<T>

    /**
     * Seeded from the constructor parameter, not the abstract property, because a subclass's
     * backing field is still unset while this initializer runs.
     */
    var value: T = control.field.value
        /**
         * The field's validation runs on every assignment, but the value is stored only if
         * checkValue agrees. The default checkValue accepts everything, so a failed validation is
         * ignored unless a subclass overrides it.
         */
        protected set(value) {
            if (this.checkValue(value, control.field.validate(value))) {
                field = value
            }
        }

    override fun method_47399(output: class_6382) {
        output.method_37033(class_6381.field_33788, control.field.name)
    }

    protected open fun checkValue(value: T, result: ValidationResult) = true

    /**
     * Edits stay local until this copies them into the config field; nothing in this class calls
     * it except doSave.
     */
    protected open fun save() {
        control.field.value = value
    }

    abstract fun getColor(): Color

    fun renderBackground(graphics: class_332) {
        // The fill colour depends on method_25367, so the widget has two background shades.
        if (method_25367()) {
            graphics.method_25294(
                method_46426(), method_46427(),
                method_46426() + field_22758, method_46427() + field_22759,
                0xd0000010u.toInt()
            )
        } else {
            graphics.method_25294(
                method_46426(), method_46427(),
                method_46426() + field_22758, method_46427() + field_22759,
                0xd0101010u.toInt()
            )
        }

        // The outline is inset by one pixel on each side and uses the subclass colour, so it
        // follows the current value.
        graphics.method_49601(
            method_46426() + 1, method_46427() + 1,
            field_22758 - 2, field_22759 - 2,
            getColor().toInt()
        )
    }

    fun renderString(graphics: class_332, font: class_327, color: Color) {
        method_49604(
            graphics, class_310.method_1551().field_1772,
            2, getColor().toInt()
        )
    }

    internal fun doSave() {
        save()
    }
}
