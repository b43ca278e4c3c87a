package invoke.kitty.kritter.platform

import java.nio.file.Path
import kotlin.io.path.exists

/**
 * Representation of a mod in the running system.
 *
 * @property modId the id of this mod
 * @property name the display name of this mod
 * @property version the supplied version of this mod
 * @property description the description of this mod as defined in its configuration file
 * @property icon path to the icon of this mod, may be `null` if this mod does not have an icon
 * @property properties additional properties as specified in the mod's metadata
 * @property dependencies the mod's dependencies on other mods
 * @property rootPaths the root paths of this mod, searched in order by [findPath]
 * @property origin the origin file (or files) of this mod, may be [ModOrigin.Unknown]
 * @property nestedMods a list of mods that are nested in this mod
 */
@JvmRecord
data class Mod internal constructor(
    val modId: String,
    val name: String,
    val version: String,
    val description: String,
    val icon: Path?,
    val properties: Map<String, PropertyValue>,
    val dependencies: List<ModDependency>,
    val rootPaths: List<Path>,
    val origin: ModOrigin,
    val nestedMods: List<Mod>,
    internal val platformMod: Any,
) {
    /**
     * Gets the resource for a file with the given [path] within the
     * filesystem containing this mod, or `null` if it doesn't exist.
     *
     * This lookup does not extend to nested mods or dependencies.
     */
    fun findPath(path: String): Path? {
        // Roots are checked in list order, and the first root holding the path wins.
        for (root in rootPaths) {
            val sep = root.getFileSystem().getSeparator()
            // Paths are given with '/'. Swapping in the root filesystem's separator turns
            // "a/b.png" into "a\b.png" where that filesystem uses backslashes.
            val nativePath = root.resolve(path.replace("/", sep))
            if (nativePath.exists()) return nativePath
        }
        return null
    }

    override fun toString(): String = "$modId $version"

    /**
     * Identity is the mod id alone, so two entries with the same id but different versions are
     * equal.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is Mod && (other.modId == modId))

    /**
     * Built from modId only, to stay consistent with equals.
     */
    override fun hashCode(): Int = modId.hashCode() * 31
}
