package invoke.kitty.kritter.platform.impl

import java.nio.file.Path
import java.util.Optional

import net.fabricmc.loader.api.ModContainer

/**
 * A function that finds a path in the mod's resources.
 */
internal class ModPathFunction(private val container: ModContainer) : (String) -> Optional<Path> {
    /**
     * Returns an empty Optional when the mod has no file at that path.
     */
    override fun invoke(path: String): Optional<Path> {
        return container.findPath(path)
    }
}
