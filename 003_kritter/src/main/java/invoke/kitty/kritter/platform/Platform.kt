package invoke.kitty.kritter.platform

import invoke.kitty.kritter.platform.entrypoint.Entrypoint
import invoke.kitty.kritter.platform.impl.FabricPlatform

interface Platform {
    /**
     * The list of all mods in the current platform.
     */
    val allMods: List<Mod>

    /**
     * Gets a mod by its [id].
     */
    fun getModById(id: String): Mod?

    /**
     * Gets the list of the entrypoints from all mods.
     *
     * The type in each mod must follow the platform's entrypoint rules.
     */
    fun <T> getEntrypoints(name: String, type: Class<T>): List<Entrypoint<T>> {
        // Entrypoints are gathered mod by mod in allMods order, and a mod with none adds nothing.
        return allMods.flatMap { getEntrypoints(it, name, type) }
    }

    /**
     * Gets the list of the entrypoints from a specific [mod].
     *
     * The type must follow the platform's entrypoint rules.
     */
    fun <T> getEntrypoints(mod: Mod, name: String, type: Class<T>): List<Entrypoint<T>>

    /**
     * Calls made on Platform itself are delegated to FabricPlatform, so Platform.allMods and the
     * other members use the Fabric implementation.
     */
    companion object Instance : Platform by FabricPlatform
}
