package invoke.kitty.kritter.resources

import com.mojang.serialization.Codec
import com.mojang.serialization.Dynamic
import invoke.kitty.kritter.serialization.KCodec
import invoke.kitty.kritter.utils.dfu.toKtResult
import java.io.BufferedReader
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_2960
import net.minecraft.class_3300
import net.minecraft.class_3302
import net.minecraft.class_3695
import net.minecraft.class_7654
import org.slf4j.LoggerFactory

public abstract class CodecDataLoader<T : Any>(
    public val codec: Codec<T>,
    private val directory: String
) : AsyncResourceReloadListener<Map<class_2960, T>> {

    public constructor(
        kSerializer: KSerializer<T>,
        directory: String,
        serializers: SerializersModule = EmptySerializersModule()
    ) : this(KCodec.create(kSerializer, serializers), directory)

    internal val logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Turns the raw file into a Dynamic for codec to parse; the file format is up to the subclass.
     */
    public abstract fun read(reader: BufferedReader): Dynamic<*>

    /**
     * A file that fails to read or decode is logged and left out, so one bad file never fails the
     * whole reload. If two files yield the same path, toMap keeps the later one.
     */
    final override suspend fun load(resourceManager: class_3300, profiler: class_3695): Map<class_2960, T> =
        coroutineScope {
            val collidingPathsReversed = class_7654.method_45114(directory)
            // Limits how many files are read at the same time
            val limit = Semaphore(16)
            collidingPathsReversed.method_45113(resourceManager)
                .map { (id, resource) ->
                    val path = collidingPathsReversed.method_45115(id)

                    async {
                        try {
                            // The permit is taken inside async, so every file gets a coroutine at
                            // once but at most 16 read together.
                            limit.withPermit {
                                logger.debug("Loading {}", path)
                                resource.method_43039().use {
                                    val data = read(it)
                                    val json = codec.parse(data).toKtResult()
                                    json.onFailure { err ->
                                        logger.error(
                                            "Failed to load {} from file {}: {}",
                                            path,
                                            id,
                                            err.message,
                                        )
                                        // Skips this file; withPermit and use still release the
                                        // permit and close the reader on this early return.
                                        return@async null
                                    }
                                    Pair(path, json.getOrThrow())
                                }
                            }
                        } catch (e: Exception) {
                            logger.error("Error loading {} from file {}", path, id, e)
                            null
                        }
                    }
                }.awaitAll().filterNotNull().toMap()
        }

    /**
     * Delegates unchanged to the inherited default; the suppression only silences the warning for
     * overriding a deprecated member.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun method_25931(
        barrier: class_3302.class_4045,
        resourceManager: class_3300,
        parallelProfiler: class_3695,
        syncProfiler: class_3695,
        parallelExecutor: Executor,
        syncExecutor: Executor
    ): CompletableFuture<Void> = super.method_25931(
        barrier,
        resourceManager,
        parallelProfiler,
        syncProfiler,
        parallelExecutor,
        syncExecutor
    )
}
