/*
 * Wraps a serialization strategy and serializers module as a class_9142, whose encode writes one
 * value of T into the given ByteBuf through writeSerializable.
 */
package invoke.kitty.kritter.serialization.buf

import io.netty.buffer.ByteBuf
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_9142

data class KStreamEncoder<T>(
    val serializationStrategy: SerializationStrategy<T>,
    val serializers: SerializersModule
) : class_9142<ByteBuf, T> {

    override fun encode(buf: ByteBuf, value: T) {
        buf.writeSerializable(serializationStrategy, value, serializers)
    }
}
