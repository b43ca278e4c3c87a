@file:JvmName("CodecPacketDescriptorKt")

package invoke.kitty.kritter.network.api.descriptor

import io.netty.buffer.ByteBuf

import net.minecraft.class_9139

/**
 * The reified type supplies clazz, so callers give only the codec.
 */
inline fun <reified Packet : Any> CodecPacketDescriptor(codec: class_9139<in ByteBuf, Packet>): CodecPacketDescriptor<Packet> =
    CodecPacketDescriptor(Packet::class.java, codec)
