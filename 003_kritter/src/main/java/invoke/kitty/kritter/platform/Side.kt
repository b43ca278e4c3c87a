package invoke.kitty.kritter.platform

/**
 * The physical side the game runs on, see [Loader.ENVIRONMENT].
 */
enum class Side {
    CLIENT,
    SERVER
}
