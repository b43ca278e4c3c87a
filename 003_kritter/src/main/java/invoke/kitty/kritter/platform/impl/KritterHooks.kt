package invoke.kitty.kritter.platform.impl

import invoke.kitty.kritter.events.ClientSetupEvent
import invoke.kitty.kritter.events.LateInitEvent
import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.platform.fabric.impl.initFapiFeed

/**
 * Called by Kritter's mixins as the game starts: [initialize] at the registries' bootstrap,
 * [startSide] as the client starts, [setup] once every mod has initialized there or on the
 * dedicated server.
 */
object KritterHooks {
    private var initialized = false
    private var sideStarted = false

    /**
     * True on the client from [startSide] until [setup], while mods initialize and register their
     * content.
     */
    @JvmStatic
    @Volatile
    var isInitPhase = false
        private set

    /**
     * Hooks the Fabric API feed of the server events; later calls do nothing.
     */
    @JvmStatic
    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
        initFapiFeed()
    }

    /**
     * Starts the init phase when the [client] starts, for [setup] to end; the dedicated server has
     * none. Later calls do nothing.
     */
    @JvmStatic
    @Synchronized
    fun startSide(client: Boolean) {
        if (sideStarted) return
        sideStarted = true
        isInitPhase = client
    }

    /**
     * Ends the init phase and fires [LateInitEvent], then, on the client, [ClientSetupEvent].
     */
    @JvmStatic
    fun setup() {
        isInitPhase = false
        LateInitEvent.dispatcher()
        if (Loader.ENVIRONMENT == Side.CLIENT) ClientSetupEvent.dispatcher()
    }
}
