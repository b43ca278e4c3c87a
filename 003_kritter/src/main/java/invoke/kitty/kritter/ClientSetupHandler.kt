package invoke.kitty.kritter

import invoke.kitty.kritter.client.platform.fabric.initFapiFeedClient

/**
 * Kritter's own client setup, run by [invoke.kitty.kritter.events.ClientSetupEvent]: feeds the
 * Fabric API's client events to Kritter's.
 */
object ClientSetupHandler : () -> Unit {
    override fun invoke() = initFapiFeedClient()
}
