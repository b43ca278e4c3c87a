package invoke.kitty.kritter.example

import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import net.minecraft.class_2960
import org.slf4j.LoggerFactory

/** A mod that uses the library: each part of it shows one area of the library, and the tests read what it left. */
object ExampleMod {
    const val MOD_ID = "kritter_example"
    val LOGGER = LoggerFactory.getLogger("Kritter example")

    fun id(path: String): class_2960 = class_2960.method_60655(MOD_ID, path)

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
