/*
 * Adapts a class_9139 codec over ByteBuf into a PacketDescriptor, handing decode and encode
 * straight to it.
 */
package invoke.kitty.kritter.network.api.descriptor

import io.netty.buffer.ByteBuf

import net.minecraft.class_2540
import net.minecraft.class_9139

data class CodecPacketDescriptor<Packet : Any>(
    override val clazz: Class<Packet>,
    private val codec: class_9139<in ByteBuf, Packet>,
) : PacketDescriptor<Packet> {
    override fun decode(buf: class_2540): Packet = codec.decode(buf)
    override fun Packet.encode(buf: class_2540) {
        codec.encode(buf, this)
    }
}

/**
 * The reified factory fills in the class token, so CodecPacketDescriptor<Foo>(codec) passes
 * Foo::class.java as clazz.
 */
inline fun <reified Packet : Any> CodecPacketDescriptor(codec: class_9139<in ByteBuf, Packet>): CodecPacketDescriptor<Packet> =
    CodecPacketDescriptor(Packet::class.java, codec)
