/*
 * Adapts a kotlinx class serializer to a DFU MapCodec so its fields can be merged into a
 * surrounding record. Decoding rebuilds a map from the MapLike's entries and reads it with
 * DynamicDecoder. Encoding runs a DynamicEncoder, takes the entries of the map it produced and
 * adds them one by one to the caller's RecordBuilder.
 */
package invoke.kitty.kritter.serialization

import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.MapCodec
import com.mojang.serialization.MapLike
import com.mojang.serialization.RecordBuilder

import invoke.kitty.kritter.serialization.dynamic.DynamicDecoder
import invoke.kitty.kritter.serialization.dynamic.DynamicEncoder

import java.util.stream.Stream

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * A [MapCodec] that relies on a kotlinx [KSerializer] of a class; its elements are the map's keys.
 */
class KMapCodec<A>(val serializer: KSerializer<A>, val serializers: SerializersModule = EmptySerializersModule()) : MapCodec<A>() {
    /**
     * Lists every element name of the descriptor as a key. For example, a class with fields x and
     * y gives "x" and "y".
     */
    override fun <T : Any?> keys(ops: DynamicOps<T>): Stream<T> =
        (0 until serializer.descriptor.elementsCount).map { ops.createString(serializer.descriptor.getElementName(it)) }.stream()

    override fun <T : Any?> decode(ops: DynamicOps<T>, input: MapLike<T>): DataResult<A> = try {
        DataResult.success(DynamicDecoder(ops, ops.createMap(input.entries()), serializers).decodeSerializableValue(serializer))
    } catch (ex: SerializationException) {
        DataResult.error { ex.message ?: ex.toString() }
    }

    override fun <T : Any?> encode(input: A, ops: DynamicOps<T>, prefix: RecordBuilder<T>): RecordBuilder<T> {
        // If the serializer produced anything other than a map, getMapValues fails here. If it
        // encoded nothing, the encoder's result is already an error. Either way the error is
        // copied onto prefix by the orElseGet below, and no entries are added.
        val result = DynamicEncoder(ops, serializers).also { serializer.serialize(it, input) }.result.flatMap(ops::getMapValues)
        return result.result().map { entries -> entries.toList().fold(prefix) { builder, entry -> builder.add(entry.first, entry.second) } }
            .orElseGet { prefix.withErrorsFrom(result) }
    }

    companion object {
        @JvmStatic
        fun <A> create(serializer: KSerializer<A>, serializers: SerializersModule = EmptySerializersModule()): MapCodec<A> =
            KMapCodec(serializer, serializers)
    }
}

/**
 * The serializer for [A] is looked up in [module].
 */
inline fun <reified A> KMapCodec(module: SerializersModule = EmptySerializersModule()): MapCodec<A> =
    KMapCodec.create(module.serializer<A>(), module)
