/*
 * Bridges Kritter's model loading plugins into Fabric's preparable model loading. Fabric first
 * calls load, whose future yields the plugin list, then hands that list to
 * onInitializeModelLoader. That method installs a modifier that swaps block models for their
 * override and runs each plugin against one shared wrapped context. A plugin that throws is logged
 * and skipped so the rest still run.
 */
package invoke.kitty.kritter.client.platform.fabric

import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.client.model.ModelLoadingPlugin
import invoke.kitty.kritter.client.model.impl.loadPlugins
import invoke.kitty.kritter.inject.IBlockModel

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin as FabricModelLoadingPlugin
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier
import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin
import net.minecraft.class_3300

@Environment(EnvType.CLIENT)
object KritterModelLoadingPlugin : PreparableModelLoadingPlugin<List<ModelLoadingPlugin>>, PreparableModelLoadingPlugin.DataLoader<List<ModelLoadingPlugin>> {
    /**
     * Phase id ordered ahead of ModelModifier.OVERRIDE_PHASE, so the override swap runs before
     * modifiers in that phase.
     */
    private val BEFORE_OVERRIDE = Kritter modId "before_override"

    override fun onInitializeModelLoader(data: List<ModelLoadingPlugin>, pluginContext: FabricModelLoadingPlugin.Context) {
        pluginContext.modifyModelOnLoad().addPhaseOrdering(BEFORE_OVERRIDE, ModelModifier.OVERRIDE_PHASE)
        // swap in the override model when one is set
        pluginContext.modifyModelOnLoad().register(BEFORE_OVERRIDE) { model, _ ->
            when (model) {
                is IBlockModel -> model.`kritter$getModelOverride`() ?: model
                else -> model
            }
        }

        val context = FabricContextWrapper(pluginContext)

        for (plugin in data) {
            // Catches Exception only, so an Error from a plugin still stops initialization.
            try {
                with(plugin) { context.onInitializePlugin() }
            } catch (ex: Exception) {
                Kritter.LOGGER.error("Error initializing model loading plugin", ex)
            }
        }
    }

    override fun load(resourceManager: class_3300, executor: Executor): CompletableFuture<List<ModelLoadingPlugin>> {
        return loadPlugins(executor, resourceManager)
    }
}
