package invoke.kitty.kritter.platform

import invoke.kitty.kritter.utils.Either
import java.nio.file.Path

/**
 * The origin of a mod.
 */
sealed interface ModOrigin {
    /**
     * The mod comes from a single file (or directory).
     */
    @JvmRecord
    data class File internal constructor(
        val paths: List<Path>
    ) : ModOrigin

    /**
     * The mod comes from a file containing multiple mods.
     */
    @JvmRecord
    data class MultiModFile internal constructor(
        val paths: List<Path>,
        val mods: List<Mod>
    ) : ModOrigin

    /**
     * The mod is nested within another mod.
     */
    @JvmRecord
    data class Nested internal constructor(
        val owner: Either<Mod, ModOrigin>,
        val origin: ModOrigin
    ) : ModOrigin

    /**
     * The origin of this mod is unknown.
     */
    data object Unknown : ModOrigin
}
