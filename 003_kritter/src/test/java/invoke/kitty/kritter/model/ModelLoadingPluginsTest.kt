/*
 * Exercises the model loading plugin API against a real model manager. plugin and preparable wrap
 * lambdas into the two plugin kinds. reload registers them into the global plugin lists, runs one
 * full reload of a fresh class_1092 and then unregisters them again, so each test sees only its
 * own plugins plus the example mod's. The tests then check modifier order, added and resolved
 * models, block state models and how failing plugins are skipped.
 */
package invoke.kitty.kritter.model

import invoke.kitty.kritter.client.model.ModelLoadingContext
import invoke.kitty.kritter.client.model.ModelLoadingContext.Companion.DEFAULT_PHASE
import invoke.kitty.kritter.client.model.ModelLoadingContext.Companion.OVERRIDE_PHASE
import invoke.kitty.kritter.client.model.ModelLoadingContext.Companion.WRAP_LAST_PHASE
import invoke.kitty.kritter.client.model.ModelLoadingContext.Companion.WRAP_PHASE
import invoke.kitty.kritter.client.model.ModelLoadingPlugin
import invoke.kitty.kritter.client.model.PreparableModelLoadingPlugin
import invoke.kitty.kritter.example.ExampleMod.id
import invoke.kitty.kritter.example.ModelLoading.CommonModel
import invoke.kitty.kritter.example.ModelLoading.RESOLVED
import invoke.kitty.kritter.mixin.accessor.client.ModelManagerAccessor
import invoke.kitty.kritter.start.GameStart
import invoke.kitty.kritter.utils.Either
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ForkJoinPool
import java.util.function.Function
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** A model that bakes into itself. */
data class Named(val name: String) : class_1100, class_1087 {
    /**
     * Baking returns the same instance, so a baked Named equals its unbaked form and assertions
     * can compare both by name.
     */
    override fun method_4753(baker: class_7775, sprites: Function<class_4730, class_1058>, state: class_3665) = this
    override fun method_4709(): class_809 = class_809.field_4301
}

class ModelLoadingPluginsTest {
    private fun plugin(init: ModelLoadingContext.() -> Unit) = object : ModelLoadingPlugin {
        override fun ModelLoadingContext.onInitializePlugin() = init()
    }

    /**
     * data runs inside prepare and its result is handed to init; if data throws, init never runs
     * for that plugin.
     */
    private fun <D> preparable(data: () -> D, init: ModelLoadingContext.(D) -> Unit) = object : PreparableModelLoadingPlugin<D> {
        override suspend fun prepare(manager: class_3300) = data()
        override fun ModelLoadingContext.onInitializePlugin(data: D) = init(data)
    }

    /** A model manager reloaded the way the game reloads its resources, with these plugins registered meanwhile. */
    private fun reload(vararg plugins: Any): class_1092 {
        // Read and discarded only so GameStart is initialized before the manager is built.
        GameStart.steps
        val manager = class_1092()
        for (plugin in plugins) if (plugin is ModelLoadingPlugin) ModelLoadingPlugin.register(plugin)
            else PreparableModelLoadingPlugin.register(plugin as PreparableModelLoadingPlugin<*>)
        try {
            manager.method_25931(object : class_3302.class_4045 {
                // The barrier hands every value straight back, so this reload never waits for
                // other reloaders, and Runnable::run applies on this thread before join returns.
                override fun <T> method_18352(value: T) = CompletableFuture.completedFuture(value)
            }, class_3300.fromClassPath(class_3264.field_14188, javaClass.classLoader), null, null, ForkJoinPool.commonPool(), Runnable::run).join()
        } finally {
            // Removal sits in finally so a failing reload cannot leave these plugins registered
            // for later tests.
            ModelLoadingPlugin.DIRECT_PLUGINS.removeAll(plugins.toSet())
            PreparableModelLoadingPlugin.PREPARABLE_PLUGINS.removeAll(plugins.toSet())
        }
        return manager
    }

    @Test
    fun theExampleModsPluginsRunAsTheGameLoadsModels() {
        val models = GameStart.client.method_1554()
        assertEquals(false, (models.getModel(RESOLVED) as CommonModel).data.ambientOcclusion)
        assertInstanceOf(CommonModel::class.java, models.getModel(id("custom/glass")))
    }

    @Test
    fun modifiersRunByPhaseThenPriorityAndChainTheirResults() {
        val glass = id("custom/glass")
        val calls = mutableListOf<String>()
        val models = reload(plugin {
            // Listed out of order on purpose; the expected calls show override first, then
            // priority -5, default, 5, wrap and wrap last.
            for ((name, priority) in listOf("wrapLast" to WRAP_LAST_PHASE, "late" to 5, "wrap" to WRAP_PHASE, "default" to DEFAULT_PHASE,
                    "override" to OVERRIDE_PHASE, "early" to -5))
                modifyModelsOnLoad.subscribe(priority) { context, model ->
                    if (context.id == Either.Right(glass)) calls += "$name ${model is CommonModel}"
                    model
                }
            modifyModelsBeforeBake.subscribe(WRAP_PHASE) { context, model ->
                if (context.id == Either.Left(class_1091.method_61078(glass))) Named("before") else model
            }
            // Baking Named("before") yields itself, so the final model is Named("after
            // Named(name=before)").
            modifyModelsAfterBake.subscribe { context, model -> if (context.sourceModel == Named("before")) Named("after " + model) else model }
        })
        assertEquals(listOf("override true", "early true", "default true", "late true", "wrap true", "wrapLast true"), calls)
        assertEquals(Named("after " + Named("before")), models.getModel(glass))
    }

    @Test
    fun pluginsAddModelsResolveThemAndSetBlockStateModels() {
        val (a, b, c, d) = listOf("a", "b", "c", "d").map(::id)
        val models = reload(plugin {
            addModels(a, b)
            addModels(listOf(c))
            +d
            // The first resolver answers null for c, so c falls through to the second, while a, b
            // and d keep the first resolver's answer.
            resolveModels.subscribe { _, id -> if (id == c) null else Named(id.method_12832()) }
            resolveModels.subscribe { _, id -> Named("second " + id.method_12832()) }
            registerBlockStates(class_2246.field_10124) { states ->
                with(states) {
                    // The state's model cannot be read before it is set; setting it to get(b)
                    // stores b's model under the state's key, as checked below.
                    assertThrows<UnsupportedOperationException> { block.method_9564().model }
                    block.method_9564().model = get(b)
                }
            }
        })
        assertEquals(listOf(Named("a"), Named("b"), Named("second c"), Named("d")), listOf(a, b, c, d).map(models::getModel))
        assertEquals(Named("b"), (models as ModelManagerAccessor).modelRegistry[class_1091(class_2960.method_60654("air"), "")])
    }

    @Test
    fun aFailingPluginIsSkippedAndTheRestRunDirectOnesFirst() {
        val order = mutableListOf<String>()
        // The preparable plugin whose data fails and the direct plugin that throws are both
        // skipped, and the working direct plugin runs before the prepared one although it is
        // passed last.
        reload(
            preparable({ error("no data") }) { order += "never" },
            preparable({ "data" }) { order += "prepared $it" },
            plugin { throw IllegalStateException("broken") },
            plugin { order += "direct" },
        )
        assertEquals(listOf("direct", "prepared data"), order)
    }
}
