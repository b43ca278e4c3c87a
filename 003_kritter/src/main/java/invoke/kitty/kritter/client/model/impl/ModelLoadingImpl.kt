package invoke.kitty.kritter.client.model.impl

import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.client.model.ModelLoadingContext
import invoke.kitty.kritter.client.model.ModelLoadingPlugin
import invoke.kitty.kritter.client.model.PreparableModelLoadingPlugin

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.future.future

import net.minecraft.class_3300

/**
 * Prepares every registered [PreparableModelLoadingPlugin] on [executor], all at once, and gives
 * the registered plugins: the direct ones, then the prepared ones, each in registration order. A
 * plugin whose prepare throws is logged and left out.
 */
internal fun loadPlugins(executor: Executor, manager: class_3300): CompletableFuture<List<ModelLoadingPlugin>> {
    val direct = synchronized(ModelLoadingPlugin.DIRECT_PLUGINS) { ModelLoadingPlugin.DIRECT_PLUGINS.toList() }
    val preparable = synchronized(PreparableModelLoadingPlugin.PREPARABLE_PLUGINS) { PreparableModelLoadingPlugin.PREPARABLE_PLUGINS.toList() }
    return CoroutineScope(executor.asCoroutineDispatcher()).future {
        direct + preparable.map { async { prepare(it, manager) } }.awaitAll().filterNotNull()
    }
}

private suspend fun <D> prepare(plugin: PreparableModelLoadingPlugin<D>, manager: class_3300): ModelLoadingPlugin? {
    val data = try {
        plugin.prepare(manager)
    } catch (ex: Exception) {
        Kritter.LOGGER.error("Error preparing model loading plugin", ex)
        return null
    }
    return object : ModelLoadingPlugin {
        override fun ModelLoadingContext.onInitializePlugin() = with(plugin) { onInitializePlugin(data) }
    }
}
