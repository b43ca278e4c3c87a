/*
 * Looks up a packet's descriptor from the contextual NetworkChannel by runtime class, and lets
 * outside code call the member-extension encode.
 */
package invoke.kitty.kritter.network.api.descriptor

import invoke.kitty.kritter.network.api.NetworkChannel

import net.minecraft.class_2540

context(channel: NetworkChannel)
val <Packet : Any> Packet.packetDescriptor: PacketDescriptor<Packet>
    get() = channel.getDescriptor(this::class.java)

fun <P : Any> PacketDescriptor<P>.encode(packet: P, buf: class_2540) {
    packet.encode(buf)
}
