package invoke.kitty.kritter.network.api.descriptor

import net.minecraft.class_2540

interface PacketDescriptor<Packet> {
    val clazz: Class<Packet>
    fun decode(buf: class_2540): Packet
    /**
     * This is a member extension, so it is callable only within a descriptor's scope or through
     * the encode helper.
     */
    fun Packet.encode(buf: class_2540)
}
