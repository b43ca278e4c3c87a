/*
 * Tests how data files become loaded values and how reload listeners are registered, using a
 * resource manager built from the test class path. The waypoint test reloads a new server's
 * resources and compares Serialization.Waypoints.loaded with two expected entries. The broken-file
 * test builds its own CodecDataLoader that only parses and returns the map. The listener test
 * checks that each pair of a class_3264 value and an id holds one listener. The recipe test runs
 * BUILD_RECIPE's two codecs against JSON and a byte buffer.
 */
package invoke.kitty.kritter.serialization

import com.google.gson.JsonParser
import com.mojang.serialization.Dynamic
import com.mojang.serialization.JsonOps
import invoke.kitty.kritter.example.ExampleMod.id
import invoke.kitty.kritter.example.Serialization
import invoke.kitty.kritter.resources.*
import io.netty.buffer.Unpooled
import java.io.BufferedReader
import kotlinx.coroutines.runBlocking
import invoke.kitty.kritter.start.GameStart
import net.minecraft.*
import org.joml.Vector3f
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class DataLoadingTest {
    companion object {
        /**
         * Reading GameStart.steps initialises the GameStart object, which calls Main.main only
         * when class_310.method_1551() is null. Every later read reuses the stored list, so all
         * test classes share that one start.
         */
        @JvmStatic @BeforeAll fun start() { GameStart.steps }
    }

    /**
     * This is the same class_3264 value that GameStart.server() builds its resource manager from,
     * so the listener looked up under it is the one the server uses.
     */
    private val data = class_3264.field_14190

    @Test
    fun exampleWaypointsLoadOnDataReload() {
        GameStart.server().reloadResources()
        // The second waypoint passes only position, block and note, so it is expected to keep the
        // constructor's defaults for kind, tags and facing. Its id keeps the sub-folder path
        // "nested/tower".
        assertEquals(mapOf(id("home") to Serialization.Waypoint(class_2338(1, 64, -3), class_2246.field_10124, Serialization.Kind.HOME, tags = listOf("spawn"), facing = Vector3f(0f, 1f, 0f)),
            id("nested/tower") to Serialization.Waypoint(class_2338(5, 70, 5), class_2246.field_10124, note = "lookout")), Serialization.Waypoints.loaded)
    }

    @Test
    fun unreadableFileIsSkipped() {
        // apply does nothing, so the test sees only what load returns. read parses the whole file
        // with Gson into a JSON Dynamic.
        val loader = object : CodecDataLoader<Serialization.Waypoint>(Serialization.WAYPOINT_CODEC, "broken_waypoints") {
            override fun read(reader: BufferedReader) = Dynamic(JsonOps.INSTANCE, JsonParser.parseReader(reader))
            override fun apply(data: Map<class_2960, Serialization.Waypoint>, resourceManager: class_3300, profiler: class_3695) = Unit
        }
        val manager = class_3300.fromClassPath(data, javaClass.classLoader)
        // The listing must find the broken file, with its folder and ".json" in the key. This
        // shows that the empty map on the next line comes from skipping that file, not from
        // finding nothing.
        assertEquals(setOf(id("broken_waypoints/broken.json")), manager.method_14488("broken_waypoints") { true }.keys)
        // load is a suspend function, so runBlocking waits for it. The profiler is an empty
        // anonymous class_3695.
        assertEquals(emptyMap<class_2960, Serialization.Waypoint>(), runBlocking { loader.load(manager, object : class_3695 {}) })
    }

    @Test
    fun reloadListenerIsOnePerTypeAndId() {
        // A second listener whose body only calls method_18352 on its first argument. It exists so
        // that a different instance can be registered.
        val other = class_3302 { barrier, _, _, _, _, _ -> barrier.method_18352<Unit?>(null).thenRun {} }
        assertSame(Serialization.Waypoints, getReloadListener(data, id("waypoints")))
        // A second registration under a pair that is already taken throws, and the next line shows
        // that the first listener stays in place.
        assertTrue("already registered" in assertThrows(IllegalArgumentException::class.java) { registerReloadListener(data, id("waypoints"), other) }.message!!)
        assertSame(Serialization.Waypoints, getReloadListener(data, id("waypoints")))
        // The same id under class_3264.field_14188 is a separate slot: it is empty until the next
        // line fills it.
        assertNull(getReloadListener(class_3264.field_14188, id("waypoints")))
        registerReloadListener(class_3264.field_14188, id("waypoints"), other)
        assertSame(other, getReloadListener(class_3264.field_14188, id("waypoints")))
    }

    @Test
    fun recipeSerializerWritesAndReadsJsonAndTheWire() {
        val json = JsonOps.INSTANCE
        // Both codecs come from BUILD_RECIPE. The first is used below as a map codec with keys and
        // a RecordBuilder, and the second reads and writes a buffer.
        val (codec, streamCodec) = Serialization.BUILD_RECIPE.let { it.method_53736() to it.method_56104() }
        val recipe = Serialization.BuildRecipe(class_2960.method_60655("minecraft", "air"), 3)
        assertEquals(listOf("result", "count"), codec.keys(json).map { it.asString }.toList())
        // The builder already holds "type", so the recipe's fields are appended after it in key
        // order, as the expected string shows.
        val written = codec.encode(recipe, json, json.mapBuilder().add("type", json.createString("x:build"))).build(json.empty()).getOrThrow()
        assertEquals("""{"type":"x:build","result":"minecraft:air","count":3}""", written.toString())
        // A missing "count" decodes to 1, and the extra "type" key is ignored when parsing.
        assertEquals(recipe.copy(count = 1), codec.codec().parse(json, JsonParser.parseString("""{"type":"x:build","result":"minecraft:air"}""")).getOrThrow())
        assertTrue("result" in codec.codec().parse(json, JsonParser.parseString("""{"count":2}""")).message())
        // A class_9129 wrapped around an unpooled Netty buffer. Encoding and then decoding must
        // give back an equal recipe.
        val buf = class_9129(Unpooled.buffer())
        streamCodec.encode(buf, recipe)
        assertEquals(recipe, streamCodec.decode(buf))
    }
}
