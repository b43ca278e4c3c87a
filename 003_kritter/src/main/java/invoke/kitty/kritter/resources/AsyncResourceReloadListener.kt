package invoke.kitty.kritter.resources

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.future.future
import net.minecraft.class_3300
import net.minecraft.class_3302
import net.minecraft.class_3695

/**
 * A reload listener that loads its data in a coroutine on the background executor, then applies
 * it on the game's executor once every listener has loaded.
 */
interface AsyncResourceReloadListener<T> : class_3302 {
    suspend fun load(resourceManager: class_3300, profiler: class_3695): T

    fun apply(data: T, resourceManager: class_3300, profiler: class_3695)

    @Deprecated("Implement load and apply instead")
    override fun method_25931(
        barrier: class_3302.class_4045,
        resourceManager: class_3300,
        parallelProfiler: class_3695,
        syncProfiler: class_3695,
        parallelExecutor: Executor,
        syncExecutor: Executor
    ): CompletableFuture<Void> =
        CoroutineScope(parallelExecutor.asCoroutineDispatcher()).future { load(resourceManager, parallelProfiler) }
            .thenCompose { barrier.method_18352(it) }
            .thenAcceptAsync({ apply(it, resourceManager, syncProfiler) }, syncExecutor)
}
