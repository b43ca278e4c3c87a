package invoke.kitty.kritter.config.validation

import invoke.kitty.kritter.utils.component.literal
import net.minecraft.class_2561

/**
 * This represents a severity level for validation messages.
 * When validation fails on a value it will be assigned a severity level.
 *
 * Normally, any validation messages with a severity higher than [WARNING][Severity.WARNING]
 * will not be allowed to load the invalid value.
 */
enum class Severity(val loadInvalidValue: Boolean) {
    /**
     * Everything is working but with possible issues with how the value is used.
     * Using out of the ordinary versions for the loader or loading mods, ect.
     */
    WARNING(true),

    /**
     * There is something wrong with the value that is unlikely to work but may work.
     * Usually just looks ugly or does something not very nice.
     */
    ERROR(false),

    /**
     * This value will almost certainly error when used.
     * Crashes are expected to happen if the value is used.
     */
    FATAL(false) ;

    /**
     * Shows the constant name in brackets, so FATAL renders as "[FATAL]", styled with the same
     * formatting as messages of that severity.
     */
    fun toComponent(): class_2561 = literal("[$name]").method_27692(this.formatting())
}
