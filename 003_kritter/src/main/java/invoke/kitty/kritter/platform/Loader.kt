package invoke.kitty.kritter.platform

import java.nio.file.Path
import net.fabricmc.api.EnvType
import net.fabricmc.loader.api.FabricLoader

object Loader {
/**
 * The environment side the game is running in.
 */
@JvmField val ENVIRONMENT = when (FabricLoader.getInstance().environmentType) {
    // The when covers both EnvType values; the side is read once, when this file's class
    // initializes.
    EnvType.CLIENT -> Side.CLIENT
    EnvType.SERVER -> Side.SERVER
}
}

/**
 * If we are running in a development environment.
 */
@JvmField val DEV_ENVIRONMENT = FabricLoader.getInstance().isDevelopmentEnvironment

/**
 * The root configuration directory of the game.
 */
val configDir: Path get() = FabricLoader.getInstance().configDir

/**
 * The directory that the game is running in.
 */
val gameDir: Path get() = FabricLoader.getInstance().gameDir

/**
 * Always "fabric" in this implementation.
 */
val loader: String get() = "fabric"

/**
 * Gets if the mod with given mod ID is loaded.
 */
fun isModLoaded(modid: String): Boolean = FabricLoader.getInstance().isModLoaded(modid)
/**
 * Gets the mod info of a loaded mod.
 *
 * @param modid the id of the mod
 * @return the [Mod] of the loaded mod, or `null` if it's not present
 */
fun getModById(modid: String): Mod? = Platform.getModById(modid)
