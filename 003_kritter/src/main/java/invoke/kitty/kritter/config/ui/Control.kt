package invoke.kitty.kritter.config.ui

import invoke.kitty.kritter.config.api.ConfigField

/**
 * How a field is edited on a config screen.
 */
interface Control<T> {
    val field: ConfigField<T>
}
