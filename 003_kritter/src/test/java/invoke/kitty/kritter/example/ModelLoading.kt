/*
 * Gives the client three ways to get a model. A decoder registered under LOADER wraps
 * DefaultModelData in CommonModel. A plugin first scans resources, then asks for each file it
 * found. A second plugin asks for RESOLVED and builds that model in code. CommonModel serves as
 * both the unbaked and the baked form, and only its item display settings come from the data.
 */
package invoke.kitty.kritter.example

import invoke.kitty.kritter.client.model.DefaultModelData
import invoke.kitty.kritter.client.model.ModelLoadingContext
import invoke.kitty.kritter.client.model.ModelLoadingPlugin
import invoke.kitty.kritter.client.model.PreparableModelLoadingPlugin
import invoke.kitty.kritter.client.model.registerModelDecoder
import java.util.function.Function
import net.minecraft.class_1058
import net.minecraft.class_1087
import net.minecraft.class_1100
import net.minecraft.class_2960
import net.minecraft.class_3300
import net.minecraft.class_3665
import net.minecraft.class_4730
import net.minecraft.class_7775
import net.minecraft.class_809

/** Models of the common block model properties: read from model JSON by a custom loader, or made in code and resolved. */
object ModelLoading {
    val LOADER = ExampleMod.id("common")
    val RESOLVED = ExampleMod.id("resolved")

    /** Bakes into itself. */
    data class CommonModel(val data: DefaultModelData) : class_1100, class_1087 {
        // Baking returns this object and looks nothing up, so baker and sprites go unused.
        override fun method_4753(baker: class_7775, sprites: Function<class_4730, class_1058>, state: class_3665) = this
        override fun method_4709(): class_809 = data.itemDisplay
    }

    fun init() {
        // xmap works both ways: decoded data is wrapped in CommonModel, and for encoding
        // CommonModel is unwrapped back to its data.
        registerModelDecoder(LOADER, DefaultModelData.MAP_CODEC.xmap<CommonModel>(::CommonModel) { it.data })
        // every model file under models/custom is loaded
        PreparableModelLoadingPlugin.register(object : PreparableModelLoadingPlugin<List<class_2960>> {
            // In namespace kritter_example, the file models/custom/gem.json becomes the id
            // kritter_example:custom/gem once the prefix and extension are stripped.
            override suspend fun prepare(manager: class_3300) = manager.method_14488("models/custom") { it.method_12832().endsWith(".json") }
                .keys.map { class_2960.method_60655(it.method_12836(), it.method_12832().removePrefix("models/").removeSuffix(".json")) }

            // Gets the list that prepare returned, and the unary plus asks for every id in it.
            override fun ModelLoadingContext.onInitializePlugin(data: List<class_2960>) {
                ExampleMod.LOGGER.info("Loading the models {}", data)
                +data
            }
        })
        ModelLoadingPlugin.register(object : ModelLoadingPlugin {
            override fun ModelLoadingContext.onInitializePlugin() {
                +RESOLVED
                // Answers only RESOLVED, with empty data and field_4301 display settings, and
                // returns null for every other id.
                resolveModels.subscribe { _, id -> if (id == RESOLVED) CommonModel(DefaultModelData(null, null, class_809.field_4301, listOf(), false)) else null }
            }
        })
    }
}
