package invoke.kitty.kritter.config.validation

import net.minecraft.class_124

private const val VALIDATION_KEY = "config.validation"

/**
 * Retrieves the formatting associated with the severity level of validation messages.
 *
 * @return The formatting associated with the severity level.
 */
fun Severity.formatting(): class_124 =
    when (this) {
        // Every Severity needs a branch here, or this when expression stops compiling.
        Severity.WARNING -> class_124.field_1065
        Severity.ERROR -> class_124.field_1061
        Severity.FATAL -> class_124.field_1079
    }
