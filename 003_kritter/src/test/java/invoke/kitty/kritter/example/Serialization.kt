/*
 * Builds a Codec and a stream codec for Waypoint from its kotlinx serializer, and a recipe
 * serializer for BuildRecipe. All of them share the module that supplies the Minecraft types
 * marked @Contextual. Waypoints parses each file it is given as JSON into a Dynamic and is handed
 * the decoded map. On each reload it replaces loaded with that whole map. init registers it as a
 * reload listener for field_14190.
 */
package invoke.kitty.kritter.example

import com.google.gson.JsonParser
import com.mojang.serialization.Dynamic
import com.mojang.serialization.JsonOps
import invoke.kitty.kritter.recipes.KRecipeSerializer
import invoke.kitty.kritter.resources.CodecDataLoader
import invoke.kitty.kritter.resources.registerReloadListener
import invoke.kitty.kritter.serialization.KCodec
import invoke.kitty.kritter.serialization.buf.KStreamCodec
import invoke.kitty.kritter.serialization.builtins.minecraftSerializersModule
import java.io.BufferedReader
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import net.minecraft.*
import org.joml.Vector3f

/** Waypoints kept in data packs (data/<namespace>/waypoints), read on every data reload; a recipe type made of kotlinx. */
object Serialization {
    enum class Kind { MARKER, HOME }

    /**
     * Fields with defaults may be left out. pos and block have no default and must be present, so
     * a file holding only those two gives MARKER, no note, no tags and no facing.
     */
    @Serializable
    data class Waypoint(
        @Contextual val pos: class_2338,
        @Contextual val block: class_2248,
        val kind: Kind = Kind.MARKER,
        val note: String? = null,
        val tags: List<String> = emptyList(),
        @Contextual val facing: Vector3f? = null,
    )

    @Serializable
    data class BuildRecipe(@Contextual val result: class_2960, val count: Int = 1) : class_1860<Any>

    val WAYPOINT_CODEC = KCodec.create(Waypoint.serializer(), minecraftSerializersModule)
    val WAYPOINT_STREAM_CODEC = KStreamCodec<Waypoint>(minecraftSerializersModule)
    val BUILD_RECIPE = KRecipeSerializer<BuildRecipe>()

    object Waypoints : CodecDataLoader<Waypoint>(Waypoint.serializer(), "waypoints", minecraftSerializersModule) {
        var loaded = mapOf<class_2960, Waypoint>()

        override fun read(reader: BufferedReader) = Dynamic(JsonOps.INSTANCE, JsonParser.parseReader(reader))

        override fun apply(data: Map<class_2960, Waypoint>, resourceManager: class_3300, profiler: class_3695) {
            // The map is replaced as a whole, so waypoints removed from the data packs are gone
            // after the reload.
            loaded = data
            ExampleMod.LOGGER.info("Loaded waypoints {}", data.keys)
        }
    }

    fun init() {
        registerReloadListener(class_3264.field_14190, ExampleMod.id("waypoints"), Waypoints)
    }
}
