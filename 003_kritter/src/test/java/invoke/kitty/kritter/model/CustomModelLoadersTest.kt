/*
 * Checks how model JSON that names a loader is read. read parses text into a class_793, override
 * fetches whatever model the named loader decoded for it, and decode runs a single codec over a
 * Gson tree. The tests go from a model the started client already loaded, through loader selection
 * and error reporting, down to the default field codec and the shared ModelCodecs pieces.
 */
package invoke.kitty.kritter.model

import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import com.mojang.serialization.JsonOps
import com.mojang.serialization.MapCodec
import invoke.kitty.kritter.client.model.DefaultModelData
import invoke.kitty.kritter.client.model.ModelCodecs
import invoke.kitty.kritter.client.model.registerModelDecoder
import invoke.kitty.kritter.example.ExampleMod.id
import invoke.kitty.kritter.example.ModelLoading.CommonModel
import invoke.kitty.kritter.example.ModelLoading.LOADER
import invoke.kitty.kritter.inject.IBlockModel
import invoke.kitty.kritter.start.GameStart
import java.io.StringReader
import net.minecraft.class_2960
import net.minecraft.class_4730
import net.minecraft.class_793
import net.minecraft.class_809
import net.minecraft.class_811
import org.joml.Vector3f
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CustomModelLoadersTest {
    private fun read(json: String) = class_793.method_3437(StringReader(json))

    private fun <T> decode(codec: Codec<T>, json: String) = codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json))

    /**
     * The cast needs class_793 to implement IBlockModel at runtime; the result is null when no
     * registered loader claimed the JSON.
     */
    private fun override(model: class_793) = (model as IBlockModel).`kritter$getModelOverride`()

    @Test
    fun aModelFileWithTheExampleLoaderLoadsAsItsModel() {
        // This manager is the one the started client already filled, so the example loader ran
        // during the game's own load.
        val models = GameStart.client.method_1554()
        val glass = models.getModel(id("custom/glass")) as CommonModel
        assertEquals(class_793.class_4751.field_21859, glass.data.guiLight)
        assertEquals(Vector3f(30F, 225F, 0F), glass.method_4709().method_3503(class_811.field_4317).field_4287)
        assertNull(models.getModel(id("custom/absent")))
    }

    @Test
    fun theLoaderNamedInTheJsonDecidesWhoReadsIt() {
        val custom = override(read("""{"loader": "kritter_example:common", "ambientocclusion": false}""")) as CommonModel
        assertEquals(false, custom.data.ambientOcclusion)
        // An unknown namespace and a string that is not an id both fall back to plain reading:
        // there is no override, yet the parent is still read.
        for (loader in listOf("other:thing", "Not an id!")) {
            val plain = read("""{"loader": "$loader", "parent": "block/cube"}""")
            assertNull(override(plain))
            assertEquals(class_2960.method_60654("block/cube"), plain.field_4247)
        }
        // Errors from the loader's codec surface from read as IllegalArgumentException carrying
        // the codec's message.
        val error = assertThrows<IllegalArgumentException> { read("""{"loader": "kritter_example:common", "gui_light": "top"}""") }
        assertEquals("Invalid gui light: top", error.message)
        // A second decoder under the same loader id is refused; Named is the self-baking model
        // defined beside the plugin tests.
        assertThrows<IllegalArgumentException> { registerModelDecoder(LOADER, MapCodec.unit(Named("other"))) }
        assertInstanceOf(CommonModel::class.java, override(read("""{"loader": "kritter_example:common"}""")))
    }

    @Test
    fun defaultModelDataReadsTheCommonFieldsOrTheirDefaults() {
        val data = decode(DefaultModelData.MAP_CODEC.codec(), """{"parent": "block/cube", "gui_light": "side", "ambientocclusion": true,
            "overrides": [{"model": "item/bow_pulling", "predicate": {"pull": 0.5}}], "display": {"head": {"translation": [16, 0, 0]}}}""").result().get()
        assertEquals(class_2960.method_60654("block/cube"), data.parent)
        assertEquals(class_793.class_4751.field_21858, data.guiLight)
        assertEquals(true, data.ambientOcclusion)
        assertEquals(class_2960.method_60654("item/bow_pulling"), data.overrides.single().method_3472())
        // Display translations are divided by 16, so [16, 0, 0] comes back as (1, 0, 0).
        assertEquals(Vector3f(1F, 0F, 0F), data.itemDisplay.method_3503(class_811.field_4316).field_4286)
        val empty = decode(DefaultModelData.MAP_CODEC.codec(), "{}").result().get()
        // An empty object leaves parent, gui light and ambient occlusion null, gives no overrides
        // and reuses the shared field_4301 display instance.
        assertEquals(listOf(null, null, null, listOf<Any>()), listOf(empty.parent, empty.guiLight, empty.ambientOcclusion, empty.overrides))
        assertSame(class_809.field_4301, empty.itemDisplay)
    }

    @Test
    fun modelCodecsReadTheGamesJsonAndReportItsErrors() {
        val transform = decode(ModelCodecs.ITEM_TRANSFORM, """{"rotation": [0, 90, 0], "translation": [8, 0, 0]}""").result().get()
        // An unlisted scale defaults to 1 on each axis, while translation [8, 0, 0] is scaled to
        // (0.5, 0, 0).
        assertEquals(listOf(Vector3f(0F, 90F, 0F), Vector3f(0.5F, 0F, 0F), Vector3f(1F)), listOf(transform.field_4287, transform.field_4286, transform.field_4285))
        val atlas = class_2960.method_60654("textures/atlas/blocks.png")
        assertEquals(class_4730(atlas, class_2960.method_60654("block/stone")), decode(ModelCodecs.material(atlas), "\"block/stone\"").result().get())
        assertEquals("Expected 3 scale values, found: 1", decode(ModelCodecs.ITEM_TRANSFORM, """{"scale": [2]}""").error().get().message())
        assertEquals("Missing model, expected to find a string", decode(ModelCodecs.ITEM_OVERRIDE, """{"predicate": {}}""").error().get().message())
        // A bad nested transform makes the whole ITEM_TRANSFORMS decode fail.
        assertTrue(decode(ModelCodecs.ITEM_TRANSFORMS, """{"gui": {"rotation": [1]}}""").error().isPresent)
    }
}
