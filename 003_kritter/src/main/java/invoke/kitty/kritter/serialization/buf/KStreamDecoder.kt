/*
 * Adapts a kotlinx.serialization deserialization strategy and serializers module to class_9141, so
 * that decode reads one T from the ByteBuf through readSerializable.
 */
package invoke.kitty.kritter.serialization.buf

import io.netty.buffer.ByteBuf
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_9141

data class KStreamDecoder<T>(
	val deserializationStrategy: DeserializationStrategy<T>,
	val serializers: SerializersModule
) : class_9141<ByteBuf, T> {
	override fun decode(buf: ByteBuf): T {
		return buf.readSerializable(deserializationStrategy, serializers)
	}
}
