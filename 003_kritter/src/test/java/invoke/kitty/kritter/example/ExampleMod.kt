package invoke.kitty.kritter.example

import org.slf4j.LoggerFactory

/** A mod that uses the library: each part of it shows one job, and the tests read what it left. */
object ExampleMod {
    const val MOD_ID = "kritter_example"
    val LOGGER = LoggerFactory.getLogger("Kritter example")

    @JvmStatic
    fun init() {
        LOGGER.info("Kritter example initializing")
        ConfigAndNetwork.init()
    }
}
