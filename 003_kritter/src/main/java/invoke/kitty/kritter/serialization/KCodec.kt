/*
 * Bridges a kotlinx serializer to a DFU Codec. Encoding goes to a KEncoder built once per codec,
 * while each decode builds a fresh DynamicDecoder over the input. Decode failures raised by the
 * serializer come back as DataResult errors.
 */
package invoke.kitty.kritter.serialization

import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps

import invoke.kitty.kritter.serialization.dynamic.DynamicDecoder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * A [Codec] that relies on a kotlinx [KSerializer]; the whole input is consumed.
 */
data class KCodec<A>(val serializer: KSerializer<A>, val serializers: SerializersModule = EmptySerializersModule()) : Codec<A> {
    private val encoder = KEncoder(serializer, serializers)

    override fun <T : Any?> encode(input: A, ops: DynamicOps<T>, prefix: T): DataResult<T> = encoder.encode(input, ops, prefix)

    /**
     * The remainder is always ops.empty(), since the decoder reads the whole input. Only
     * SerializationException becomes an error result; any other exception reaches the caller.
     */
    override fun <T : Any?> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<A, T>> = try {
        DataResult.success(Pair.of(DynamicDecoder(ops, input, serializers).decodeSerializableValue(serializer), ops.empty()))
    } catch (ex: SerializationException) {
        DataResult.error { ex.message ?: ex.toString() }
    }

    companion object {
        @JvmStatic
        fun <A> create(serializer: KSerializer<A>, serializers: SerializersModule = EmptySerializersModule()): Codec<A> =
            KCodec(serializer, serializers)
    }
}
