/*
 * Reads and writes kotlinx-serializable values on a Netty ByteBuf by wrapping the buffer in a
 * ByteBufDecoder or ByteBufEncoder for a single call. The module supplies contextual serializers
 * and defaults to an empty one.
 */
package invoke.kitty.kritter.serialization.buf

import io.netty.buffer.ByteBuf

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Reads a value written by [writeSerializable] with the same serializer.
 */
fun <T> ByteBuf.readSerializable(deserializer: DeserializationStrategy<T>, module: SerializersModule = EmptySerializersModule()): T =
    ByteBufDecoder(module, this).decodeSerializableValue(deserializer)

fun <T> ByteBuf.writeSerializable(serializer: SerializationStrategy<T>, value: T, module: SerializersModule = EmptySerializersModule()) {
    ByteBufEncoder(module, this).encodeSerializableValue(serializer, value)
}
