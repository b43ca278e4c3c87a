/*
 * The control that DynamicControlFactory gives every Boolean field.
 */
package invoke.kitty.kritter.config.ui.controls

import invoke.kitty.kritter.config.api.ConfigField
import invoke.kitty.kritter.config.ui.Control

class Checkbox(override val field: ConfigField<Boolean>) : Control<Boolean>
