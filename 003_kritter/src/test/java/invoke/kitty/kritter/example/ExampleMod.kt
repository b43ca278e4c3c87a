package invoke.kitty.kritter.example

import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import org.slf4j.LoggerFactory

/** A mod that uses the library: each part of it shows one job, and the tests read what it left. */
object ExampleMod {
    const val MOD_ID = "kritter_example"
    val LOGGER = LoggerFactory.getLogger("Kritter example")

    @JvmStatic
    fun init() {
        LOGGER.info("Kritter example initializing")
        PlatformColors.init()
        if (Loader.ENVIRONMENT == Side.CLIENT) ModelLoading.init()
        Start.init()
        ExampleEvents.init()
        Registration.init()
        Serialization.init()
        ConfigAndNetwork.init()
    }
}
