package invoke.kitty.kritter.network.api

/**
 * The thread a packet handler asks to run on: the game's main thread or the network thread.
 */
enum class HandlerThread {
    MAIN,
    NETWORK,
}
