/*
 * Client-side configuration context backed by a Fabric PacketSender. Packets are wrapped in
 * KittyPacketPayload using the channel's payload type for the packet's runtime class. canSend asks
 * ClientConfigurationNetworking, and disconnect is forwarded to the sender.
 */
package invoke.kitty.kritter.network.impl.platform.fabric

import invoke.kitty.kritter.network.api.NetworkChannel
import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.impl.CustomPayloadBasedChannel
import invoke.kitty.kritter.network.impl.KittyPacketPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.minecraft.class_2561

class FabricClientConfigurationContext(val sender: PacketSender) : ConfigurationContext.Client {
    override fun <Packet : Any> sendPacket(channel: NetworkChannel, packet: Packet) {
        // Casting fails with ClassCastException unless the channel is a CustomPayloadBasedChannel.
        channel as CustomPayloadBasedChannel
        sender.sendPacket(KittyPacketPayload(channel.payloadType(packet::class.java), packet))
    }

    override fun <Packet : Any> canSend(channel: NetworkChannel, packetClass: Class<Packet>): Boolean {
        channel as CustomPayloadBasedChannel
        return ClientConfigurationNetworking.canSend(channel.payloadType(packetClass))
    }

    override fun disconnect(message: class_2561) = sender.disconnect(message)
}
