/*
 * Loads every file found under the configured directory and decodes each one into T, collecting
 * the results into a map keyed by id. Subclasses supply read, which turns a file's reader into a
 * Dynamic. The codec then parses that Dynamic; it is either passed in directly or built from a
 * KSerializer. Each file is handled by its own async task inside one coroutineScope, so load
 * returns only after every task has finished.
 */
package invoke.kitty.kritter.resources

import com.mojang.serialization.Codec
import com.mojang.serialization.Dynamic
import invoke.kitty.kritter.serialization.KCodec
import invoke.kitty.kritter.utils.dfu.toKtResult
import java.io.BufferedReader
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
import net.minecraft.class_3695
import net.minecraft.class_7654
import org.slf4j.LoggerFactory

public abstract class CodecDataLoader<T : Any>(
    public val codec: Codec<T>,
    private val directory: String
) : AsyncResourceReloadListener<Map<class_2960, T>> {

    /**
     * Builds the codec from a kotlinx KSerializer through KCodec.create, with an empty serializers
     * module by default.
     */
    public constructor(
        kSerializer: KSerializer<T>,
        directory: String,
        serializers: SerializersModule = EmptySerializersModule()
    ) : this(KCodec.create(kSerializer, serializers), directory)

    internal val logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Called once per file while a semaphore permit is held; use closes the reader after this
     * returns or throws.
     */
    public abstract fun read(reader: BufferedReader): Dynamic<*>

    /**
     * A file that fails to read or decode is logged and left out, so one bad file never fails the
     * whole reload. If two files yield the same id, toMap keeps the later one.
     */
    final override suspend fun load(resourceManager: class_3300, profiler: class_3695): Map<class_2960, T> =
        coroutineScope {
            val converter = class_7654.method_45114(directory)
            // Limits how many files are read at the same time
            val limit = Semaphore(16)
            converter.method_45113(resourceManager)
                .map { (file, resource) ->
                    val id = converter.method_45115(file)

                    // The id is computed outside the task so that the catch block below can still
                    // log it when reading fails.
                    async {
                        try {
                            // withPermit releases the permit even when read or parse throws, so a
                            // failing file never shrinks the pool of 16.
                            limit.withPermit {
                                logger.debug("Loading {}", id)
                                resource.method_43039().use {
                                    val data = read(it)
                                    val result = codec.parse(data).toKtResult()
                                    result.onFailure { err ->
                                        logger.error(
                                            "Failed to load {} from file {}: {}",
                                            id,
                                            file,
                                            err.message,
                                        )
                                        // This returns from the async block with null from inside
                                        // use and withPermit, so the reader is still closed and
                                        // the permit released.
                                        return@async null
                                    }
                                    // This cannot throw, because a failed result has already
                                    // returned above.
                                    Pair(id, result.getOrThrow())
                                }
                            }
                        } catch (e: Exception) {
                            logger.error("Error loading {} from file {}", id, file, e)
                            null
                        }
                    }
                }.awaitAll().filterNotNull().toMap()
        }
}
