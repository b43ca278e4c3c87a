/*
 * Payload-free descriptor: encoding writes nothing and decoding always returns the one stored
 * instance, suiting singleton packets.
 */
package invoke.kitty.kritter.network.api.descriptor

import net.minecraft.class_2540

data class DatalessPacketDescriptor<Packet : Any>(
    val instance: Packet,
) : PacketDescriptor<Packet> {
    override val clazz: Class<Packet> = instance.javaClass
    override fun decode(buf: class_2540): Packet = instance
    override fun Packet.encode(buf: class_2540) {}
}
