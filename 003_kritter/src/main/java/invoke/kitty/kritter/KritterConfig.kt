package invoke.kitty.kritter

import invoke.kitty.kritter.config.api.Config
import invoke.kitty.kritter.config.api.ConfigField

/**
 * Kritter's own config, initialized by [Kritter.init] before the configs mods declare as entrypoints.
 */
object KritterConfig : Config(Kritter.MOD_ID) {
    /**
     * The permission level a player needs to edit a config on the server.
     */
    val editPermissionLevel: Int by ConfigField.Builder(2)
}
