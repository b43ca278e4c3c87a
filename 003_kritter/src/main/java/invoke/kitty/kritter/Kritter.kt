/*
 * Holds the mod's id, display name and logger, and runs its startup. init sets up Kritter's own
 * config first, then the config registry and config sync. The client setup handler and client-side
 * sync are registered only when the loader reports the client side.
 */
package invoke.kitty.kritter

import invoke.kitty.kritter.config.api.Config
import invoke.kitty.kritter.config.impl.sync.ConfigSync
import invoke.kitty.kritter.config.impl.sync.client.ConfigSyncClient
import invoke.kitty.kritter.events.ClientSetupEvent
import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side

import net.minecraft.class_2960

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Kritter {
    const val MOD_ID = "kritter"
    const val MOD_NAME = "Kritter"

    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(MOD_NAME)

    /**
     * Infix, so Java and Kotlin callers can write Kritter modId "path"; the namespace is always
     * MOD_ID, so modId("menu") pairs "kritter" with "menu".
     */
    @JvmStatic
    infix fun modId(path: String): class_2960 {
        return class_2960.method_60655(MOD_ID, path)
    }

    @JvmStatic
    fun init() {
        LOGGER.info("Initializing the kritter")
        KritterConfig.initialize()

        Config.Registry.init()
        ConfigSync.init()

        // A dedicated server skips these, so client-only code is not reached there.
        if (Loader.ENVIRONMENT == Side.CLIENT) {
            ClientSetupEvent.calls(ClientSetupHandler)
            ConfigSyncClient.init()
        }
    }
}

/**
 * Marks declarations that are public only for Kritter's own packages; other mods should not use them.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class KritterInternal
