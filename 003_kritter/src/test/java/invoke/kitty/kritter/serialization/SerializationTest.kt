/*
 * Tests the bridge from kotlinx.serialization to DataFixerUpper codecs and to Netty byte buffers.
 * KCodec wraps a KSerializer as a codec that is checked with JsonOps and with the NBT ops in nbt.
 * writeSerializable and readSerializable write and read the same serializers on a ByteBuf.
 * minecraftSerializersModule supplies contextual serializers for game and JOML types. Sample is
 * the fixture that covers each primitive kind, a map, a nullable recursive list and a tag field.
 * TagSerializer carries that tag field through whichever DynamicOps the encoder or decoder
 * exposes.
 */
package invoke.kitty.kritter.serialization

import com.google.gson.JsonParser
import com.mojang.serialization.*
import com.mojang.serialization.Encoder as DfuEncoder
import invoke.kitty.kritter.example.Serialization
import invoke.kitty.kritter.example.Serialization.Kind
import invoke.kitty.kritter.example.Serialization.Waypoint
import invoke.kitty.kritter.serialization.buf.*
import invoke.kitty.kritter.serialization.builtins.*
import io.netty.buffer.*
import kotlin.reflect.*
import kotlinx.serialization.*
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModuleCollector
import invoke.kitty.kritter.start.GameStart
import net.minecraft.*
import org.joml.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * A DynamicOps whose values are class_2520 tags. It is used next to JsonOps in the round trips and
 * in TagSerializer.
 */
private val nbt = class_2509.field_11560

/**
 * The string descriptor is never used to write a string. Both methods cast to the Dynamic-capable
 * encoder or decoder, so any other encoder or decoder fails with a ClassCastException. On encode,
 * the tag is converted from nbt into the encoder's native ops. On decode, the Dynamic is converted
 * back to nbt and its value is taken.
 */
object TagSerializer : KSerializer<class_2520> {
    override val descriptor = PrimitiveSerialDescriptor("Tag", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: class_2520) =
        (encoder as DynamicCapableEncoder).encodeDynamic(Dynamic(nbt, value).convert(encoder.nativeOps))
    override fun deserialize(decoder: Decoder) = (decoder as DynamicCapableDecoder).decodeDynamic().convert(nbt).value
}

/**
 * Only name and kind lack defaults, so input without them fails, as the missing-kind check shows.
 * Default values are still written when encoding: the encoded JSON below carries "letter":"k"
 * although the test value never sets it.
 */
@Serializable
data class Sample(
    val name: String, val kind: Kind, val letter: Char = 'k', val on: Boolean = false, val small: Byte = 0, val short: Short = 0,
    val big: Long = 0, val ratio: Float = 0f, val exact: Double = 0.0, val counts: Map<String, Int> = emptyMap(),
    val children: List<Sample?> = emptyList(), @Serializable(TagSerializer::class) val tag: class_2520? = null,
)

/**
 * Extracts the text of an error result. On a success, error() is empty and Optional.get throws
 * NoSuchElementException.
 */
fun <R> DataResult<R>.message(): String = error().get().message()

class SerializationTest {
    companion object {
        @JvmStatic @BeforeAll fun start() { GameStart.steps }
    }

    private val json = JsonOps.INSTANCE
    private val codec = KCodec(Sample.serializer())
    private fun parse(text: String) = JsonParser.parseString(text)
    /**
     * Parses JSON text straight into a Sample result. Callers read either the value or the error
     * message.
     */
    private fun sample(text: String) = codec.parse(json, parse(text))

    @Test
    fun exampleWaypointGoesThroughJsonNbtAndTheWire() {
        val waypoint = Waypoint(class_2338(1, 64, -3), class_2246.field_10124, Kind.HOME, null, listOf("spawn"), Vector3f(0f, 1f, 0f))
        val encoded = Serialization.WAYPOINT_CODEC.encodeStart(json, waypoint).getOrThrow()
        // The expected JSON shows how the fields are written: the absent note as an explicit null,
        // the position as an int array, the kind as its enum name and facing as a float array.
        assertEquals("""{"pos":[1,64,-3],"block":"minecraft:air","kind":"HOME","note":null,"tags":["spawn"],"facing":[0.0,1.0,0.0]}""", encoded.toString())
        assertEquals(waypoint, Serialization.WAYPOINT_CODEC.parse(nbt, Serialization.WAYPOINT_CODEC.encodeStart(nbt, waypoint).getOrThrow()).getOrThrow())
        val buf = class_9129(Unpooled.buffer())
        Serialization.WAYPOINT_STREAM_CODEC.encode(buf, waypoint)
        assertEquals(waypoint, Serialization.WAYPOINT_STREAM_CODEC.decode(buf))
        // The stream codec must read exactly the bytes it wrote, with nothing left in the buffer.
        assertEquals(0, buf.readableBytes())
    }

    @Test
    fun dynamicEncoderAndDecoderKeepShapesAndReportErrors() {
        val value = Sample("a", Kind.HOME, on = true, counts = mapOf("x" to 2), children = listOf(null, Sample("b", Kind.MARKER)))
        val encoded = codec.encodeStart(json, value).getOrThrow()
        assertEquals(value, codec.parse(json, encoded).getOrThrow())
        assertEquals(value, codec.parse(nbt, codec.encodeStart(nbt, value).getOrThrow()).getOrThrow())
        val fields = encoded.asJsonObject
        // Shows the JSON shape of each kind of field: a map is written as an object, an enum as
        // its name, a Char as a one-letter string, a null list element as JSON null and a nested
        // Sample as an object.
        assertEquals("""{"x":2} "HOME" "k" null "b"""", "${fields["counts"]} ${fields["kind"]} ${fields["letter"]} ${fields["children"].asJsonArray[0]} ${fields["children"].asJsonArray[1].asJsonObject["name"]}")
        // Unknown keys are ignored, and absent fields take their defaults.
        assertEquals(Sample("c", Kind.MARKER), sample("""{"name":"c","kind":"MARKER","unknown":[1]}""").getOrThrow())
        assertTrue("kind" in sample("""{"name":"c"}""").message())
        assertTrue("has no value CAVE" in sample("""{"name":"c","kind":"CAVE"}""").message())
        assertTrue("Not a string" in sample("""{"name":5,"kind":"HOME"}""").message())
        // A Char must come from a string of exactly one character. "ab" is rejected with a message
        // saying so.
        assertTrue("one character" in sample("""{"name":"c","kind":"HOME","letter":"ab"}""").message())

        // encodeDynamic gives the same JSON as encodeStart, wrapped in a Dynamic.
        assertEquals(encoded, json.encodeDynamic(codec, value).result().get().value)
        val failing = object : DfuEncoder<Int> {
            override fun <T> encode(input: Int, ops: DynamicOps<T>, prefix: T) = DataResult.error<T> { "no $input" }
        }
        // An encoder that fails passes its error message through encodeDynamic unchanged.
        assertEquals("no 3", json.encodeDynamic(failing, 3).get().message())
    }

    @Test
    fun byteBufKeepsNullsCollectionsEnumsStringsAndNbt() {
        val buf = Unpooled.buffer()
        buf.writeSerializable(ListSerializer(String.serializer().nullable), listOf("é", null))
        // The expected bytes are 02 for the list size, 01 for a present element, 02 for the
        // string's length, c3a9 for "é" in UTF-8 and 00 for the null element. The length is 2
        // because it counts UTF-8 bytes, not characters.
        assertEquals("0201" + "02c3a9" + "00", ByteBufUtil.hexDump(buf))
        assertEquals(listOf("é", null), buf.readSerializable(ListSerializer(String.serializer().nullable)))

        val tag = class_2487().apply { put("n", class_2497(5)); put("s", class_2519("x")) }
        // The values reach past one byte (300), hit the ends of Long and Int, and use 'ż', which
        // lies outside Latin-1. The nested Sample holds an empty class_2499, and the outer one
        // holds a compound tag.
        val value = Sample("é", Kind.HOME, 'ż', true, -2, 300, Long.MIN_VALUE, 1.5f, -0.25, mapOf("a" to -1, "b" to Int.MAX_VALUE),
            listOf(null, Sample("c", Kind.MARKER, tag = class_2499())), tag)
        buf.writeSerializable(Sample.serializer(), value)
        assertEquals(value, buf.readSerializable(Sample.serializer()))
        assertEquals(0, buf.readableBytes())

        // The tag holds 40 strings of 30000 characters each, about 1.2 million characters in all.
        // Writing succeeds, but reading it back throws "too big". The earlier read emptied the
        // buffer, so this read starts at the big Sample.
        val big = class_2499().apply { repeat(40) { add(class_2519("x".repeat(30000))) } }
        buf.writeSerializable(Sample.serializer(), Sample("big", Kind.HOME, tag = big))
        assertTrue("too big" in assertThrows<IllegalStateException> { buf.readSerializable(Sample.serializer()) }.message!!)
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun minecraftSerializersModuleServesEveryType() {
        val module = minecraftSerializersModule
        val registered = mutableMapOf<KClass<*>, KSerializer<*>>()
        module.dumpTo(object : SerializersModuleCollector {
            // class_5321 is skipped here because it is checked on its own below, through
            // module.serializer with a type argument. Every other contextual provider is called
            // with no type-argument serializers.
            override fun <T : Any> contextual(kClass: KClass<T>, provider: (List<KSerializer<*>>) -> KSerializer<*>) { if (kClass != class_5321::class) registered[kClass] = provider(emptyList()) }
            // Any polymorphic registration fails the test, so the module may hold contextual
            // serializers only.
            override fun <B : Any, S : B> polymorphic(baseClass: KClass<B>, actualClass: KClass<S>, actualSerializer: KSerializer<S>) = fail<Unit>()
            override fun <B : Any> polymorphicDefaultSerializer(baseClass: KClass<B>, defaultSerializerProvider: (B) -> SerializationStrategy<B>?) = fail<Unit>()
            override fun <B : Any> polymorphicDefaultDeserializer(baseClass: KClass<B>, defaultDeserializerProvider: (String?) -> DeserializationStrategy<B>?) = fail<Unit>()
        })
        // The registry-backed serializers must cover exactly these 24 registry paths. Serializers
        // of other kinds are dropped by mapNotNull. Sorting both sides ignores order, but a
        // duplicate or missing path still fails the comparison.
        assertEquals(("block item fluid cat_variant sound_event game_event creative_mode_tab attribute point_of_interest_type entity_type " +
            "block_entity_type activity frog_variant worldgen/carver potion chunk_status villager_type villager_profession memory_module_type " +
            "worldgen/block_state_provider_type worldgen/feature armor_material data_component_type decorated_pot_pattern").split(" ").sorted(),
            registered.values.mapNotNull { (it as? RegisteredObjectSerializer<*>)?.registryKey?.method_29177()?.method_12832() }.sorted())
        mapOf(Vector2i(1, 2) to Vector2ic::class, Vector2f(1f, 2f) to Vector2fc::class, Vector2d(1.0, 2.0) to Vector2dc::class,
            Vector3i(1, 2, 3) to Vector3ic::class, Vector3f(1f, 2f, 3f) to Vector3fc::class, Vector3d(1.0, 2.0, 3.0) to Vector3dc::class,
            Vector4i(1, 2, 3, 4) to Vector4ic::class, Vector4f(1f, 2f, 3f, 4f) to Vector4fc::class, Vector4d(1.0, 2.0, 3.0, 4.0) to Vector4dc::class,
            class_243(0.5, -1.0, 2.0) to class_243::class, class_2382(1, -2, 3) to class_2382::class, class_2338(4, 5, 6) to class_2338::class,
            class_2960.method_60655("kritter_example", "a/b") to class_2960::class, class_2246.field_10124 to class_2248::class,
        ).forEach { (value, kClass) ->
            assertSame(registered[kClass], registered[value::class])
            @Suppress("UNCHECKED_CAST") val codec = KCodec(registered[kClass] as KSerializer<Any>)
            val decoded = codec.parse(json, codec.encodeStart(json, value).getOrThrow()).getOrThrow()
            assertEquals(value, decoded)
            // Decoding through the serializer of an interface must still give back the value's own
            // class, for example a Vector3f through the Vector3fc serializer.
            assertSame(value.javaClass, decoded.javaClass)
        }
        val key = KCodec(module.serializer<class_5321<class_2248>>())
        val blockKey = class_5321.method_29179(class_7923.field_41175.method_30517(), class_2960.method_60655("minecraft", "air"))
        assertEquals(blockKey, key.parse(json, key.encodeStart(json, blockKey).getOrThrow()).getOrThrow())
        // A class_5321 whose type argument is not a registry object type has no serializer, and
        // looking it up throws.
        assertThrows(SerializationException::class.java) { module.serializer(typeOf<class_5321<String>>()) }
        // An id with a capital letter and a space fails to parse, and the test checks the error
        // text exactly as it is spelled.
        assertTrue("resouce location" in KCodec(module.serializer<class_2960>()).parse(json, parse("\"Bad Id\"")).message())
    }

    @Test
    fun registrySerializerIsOnePerRegistry() {
        val blocks = KCodec(class_7923.field_41175.serializer())
        // The serializer() extension returns the same instance each time it is called for a
        // registry.
        assertSame(class_7923.field_41175.serializer(), class_7923.field_41175.serializer())
        assertSame(class_2246.field_10124, blocks.parse(json, parse("\"minecraft:air\"")).getOrThrow())
        // The test expects "minecraft:stone" to be missing from class_7923.field_41175. A failed
        // lookup escapes parse as an IllegalStateException instead of coming back as an error
        // result.
        assertThrows(IllegalStateException::class.java) { blocks.parse(json, parse("\"minecraft:stone\"")) }
        // A block constructed here and never registered cannot be encoded, and that throws
        // NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { blocks.encodeStart(json, class_2248(class_4970.class_2251.method_9637())) }
    }
}
