/*
 * Adapts Fabric Loader's mod containers into Mod objects and caches them by mod id in one map
 * guarded by its own lock. allMods and getModById both go through getOrCreateMod, which builds a
 * mod on first request. Building an owner also builds its nested mods, and looking up a nested mod
 * first builds its owner. On the way, custom values become PropertyValue trees, dependency kinds
 * are mapped to the platform's kinds, and the origin becomes a file, nested or unknown origin.
 */
package invoke.kitty.kritter.platform.impl

import invoke.kitty.kritter.platform.Mod
import invoke.kitty.kritter.platform.ModDependency
import invoke.kitty.kritter.platform.ModOrigin
import invoke.kitty.kritter.platform.Platform
import invoke.kitty.kritter.platform.PropertyValue
import invoke.kitty.kritter.platform.entrypoint.Entrypoint
import invoke.kitty.kritter.utils.Either

import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.ModContainer
import net.fabricmc.loader.api.metadata.CustomValue
import net.fabricmc.loader.api.metadata.ModDependency as FabricDependency
import net.fabricmc.loader.api.metadata.ModOrigin as FabricOrigin

/**
 * The [Platform] built on Fabric Loader. Each loaded mod gets one [Mod], made on first use.
 */
object FabricPlatform : Platform {
    /**
     * Read and written only while synchronized on this map, in getOrCreateMod and in the createMod
     * calls made under it.
     */
    private val mods = HashMap<String, Mod>()

    /**
     * Rebuilt on each read, but every entry comes from the cache, so repeated reads return the
     * same Mod objects.
     */
    override val allMods: List<Mod>
        get() = FabricLoader.getInstance().allMods.map(::getOrCreateMod)

    /**
     * Null when Fabric Loader has no container with that id.
     */
    override fun getModById(id: String): Mod? =
        FabricLoader.getInstance().getModContainer(id).map(::getOrCreateMod).orElse(null)

    /**
     * Asks Fabric for every entrypoint of that name and type, then keeps those whose providing
     * mod's id equals mod.modId.
     */
    override fun <T> getEntrypoints(mod: Mod, name: String, type: Class<T>): List<Entrypoint<T>> =
        FabricLoader.getInstance().getEntrypointContainers(name, type)
            .filter { it.provider.metadata.id == mod.modId }
            .map { Entrypoint(mod, it.entrypoint) }

    /**
     * The lock is reentrant, so the recursive lookup of the owner may take it again.
     */
    fun getOrCreateMod(container: ModContainer): Mod = synchronized(mods) {
        // Example: nested mod B inside A misses the cache, so A is looked up. createMod(A) stores
        // A, then builds and stores B, and the second read of mods finds B. A top-level mod has no
        // containing mod and goes straight to createMod with no owner.
        val id = container.metadata.id
        // A nested mod is made by its owner, together with the owner's other nested mods.
        mods[id] ?: container.containingMod.map(::getOrCreateMod).let { mods[id] } ?: createMod(container, null)
    }

    /**
     * owner is null for a top-level mod, or when a nested mod was not built by its owner; its
     * nested origin then records Unknown.
     */
    private fun createMod(container: ModContainer, owner: Mod?): Mod {
        val metadata = container.metadata
        // Handed to Mod while still empty and filled at the end of this method.
        val nestedMods = ArrayList<Mod>()
        val mod = Mod(
            metadata.id,
            metadata.name,
            metadata.version.friendlyString,
            metadata.description,
            metadata.getIconPath(ICON_SIZE).flatMap(ModPathFunction(container)).orElse(null),
            metadata.customValues.mapValues { propertyOf(it.value) },
            metadata.dependencies.map { ModDependency(it.modId, it.versionRange, kindOf(it.kind)) },
            container.rootPaths,
            when (container.origin.kind) {
                // A plain file origin keeps the origin paths Fabric reports.
                FabricOrigin.Kind.PATH -> ModOrigin.File(container.origin.paths)
                // Records the owner when known, else Unknown, plus a file origin over the mod's
                // own root paths.
                FabricOrigin.Kind.NESTED -> ModOrigin.Nested(
                    owner?.let { Either.Left(it) } ?: Either.Right(ModOrigin.Unknown),
                    ModOrigin.File(container.rootPaths)
                )
                else -> ModOrigin.Unknown
            },
            nestedMods,
            container
        )
        // Stored before its nested mods are made, so they find their owner.
        mods[metadata.id] = mod
        // A contained mod already in the map is reused rather than built again.
        container.containedMods.mapTo(nestedMods) { mods[it.metadata.id] ?: createMod(it, mod) }
        return mod
    }

    /**
     * Exhaustive over Fabric's dependency kinds because it has no else branch; both recommends and
     * suggests become OPTIONAL.
     */
    private fun kindOf(kind: FabricDependency.Kind) = when (kind) {
        FabricDependency.Kind.DEPENDS -> ModDependency.Kind.REQUIRED
        FabricDependency.Kind.RECOMMENDS, FabricDependency.Kind.SUGGESTS -> ModDependency.Kind.OPTIONAL
        FabricDependency.Kind.CONFLICTS -> ModDependency.Kind.CONFLICTING
        FabricDependency.Kind.BREAKS -> ModDependency.Kind.INCOMPATIBLE
    }

    /**
     * Recurses through objects and arrays; any type not listed becomes PropertyValue.Null.
     */
    private fun propertyOf(value: CustomValue): PropertyValue = when (value.type) {
        CustomValue.CvType.OBJECT -> ObjectValue(value.asObject.mapValues { propertyOf(it.value) })
        CustomValue.CvType.ARRAY -> ArrayValue(value.asArray.map(::propertyOf))
        CustomValue.CvType.STRING -> PropertyValue.Primitive(value.asString)
        CustomValue.CvType.NUMBER -> PropertyValue.Primitive(value.asNumber)
        CustomValue.CvType.BOOLEAN -> PropertyValue.Primitive(value.asBoolean)
        else -> PropertyValue.Null
    }

    /**
     * Delegates every Map method to the wrapped map, so an object value reads as a plain map.
     */
    private data class ObjectValue(val map: Map<String, PropertyValue>) : PropertyValue.Object, Map<String, PropertyValue> by map

    /**
     * Delegates every List method to the wrapped list, so an array value reads as a plain list.
     */
    private data class ArrayValue(val list: List<PropertyValue>) : PropertyValue.Array, List<PropertyValue> by list

    /**
     * The icon size asked of the metadata: the largest icon a mod list usually shows.
     */
    private const val ICON_SIZE = 128
}
