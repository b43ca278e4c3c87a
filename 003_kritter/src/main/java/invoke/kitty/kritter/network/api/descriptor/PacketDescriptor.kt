/*
 * Defines how one packet type, keyed by its class, is read from and written to a class_2540
 * buffer.
 */
package invoke.kitty.kritter.network.api.descriptor

import net.minecraft.class_2540

interface PacketDescriptor<Packet> {
    val clazz: Class<Packet>
    fun decode(buf: class_2540): Packet
    /**
     * This is a member extension, so callers need the descriptor in scope, or the encode helper in
     * Utils.
     */
    fun Packet.encode(buf: class_2540)
}

/**
 * Builds a descriptor from two lambdas, taking clazz from the reified type.
 */
inline fun <reified Packet : Any> PacketDescriptor(
    noinline decode: (class_2540) -> Packet,
    noinline encode: (Packet, class_2540) -> Unit,
): PacketDescriptor<Packet> = object : PacketDescriptor<Packet> {
    override val clazz = Packet::class.java
    override fun decode(buf: class_2540): Packet = decode.invoke(buf)
    override fun Packet.encode(buf: class_2540) {
        encode.invoke(this, buf)
    }
}
