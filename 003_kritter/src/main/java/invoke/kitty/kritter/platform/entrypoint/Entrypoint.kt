package invoke.kitty.kritter.platform.entrypoint

import invoke.kitty.kritter.platform.Mod

/**
 * An entrypoint instance together with the [mod] that declared it.
 */
data class Entrypoint<T> internal constructor(
    val mod: Mod,
    val instance: T
)
