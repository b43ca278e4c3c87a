/*
 * Wraps a bytecodecs ByteCodec as a PacketDescriptor and passes decode and encode on to it; the
 * codec's encode takes the value first, then the buffer.
 */
package invoke.kitty.kritter.network.api.descriptor.bytecodecs

import com.teamresourceful.bytecodecs.base.ByteCodec

import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor

import net.minecraft.class_2540

data class ByteCodecPacketDescriptor<Packet : Any>(
    override val clazz: Class<Packet>,
    val codec: ByteCodec<Packet>
) : PacketDescriptor<Packet> {
    override fun decode(buf: class_2540): Packet {
        return codec.decode(buf)
    }

    override fun Packet.encode(buf: class_2540) {
        codec.encode(this, buf)
    }

}
