/*
 * Adapts a kotlinx SerializationStrategy to a DataFixerUpper Encoder: each encode call builds a
 * fresh DynamicEncoder over the given ops, runs the strategy into it, and merges what it produced
 * into the prefix.
 */
package invoke.kitty.kritter.serialization

import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.Encoder

import invoke.kitty.kritter.serialization.dynamic.DynamicEncoder

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * A [Codec] [Encoder] that relies on Kotlin's [KotlinxSerialization][SerializationStrategy]
 */
data class KEncoder<A>(val serializationStrategy: SerializationStrategy<A>,
                       val serializers: SerializersModule = EmptySerializersModule()): Encoder<A> {
    override fun <T : Any?> encode(input: A, ops: DynamicOps<T>, prefix: T): DataResult<T> {
        val encoder = DynamicEncoder(ops, serializers)
        serializationStrategy.serialize(encoder, input)
        // An error in the encoder's result skips the merge; otherwise mergeToPrimitive decides how
        // the value joins prefix.
        return encoder.result.flatMap { ops.mergeToPrimitive(prefix, it) }
    }
}
