/*
 * Adapts the server-side configuration-phase context to Fabric: packets are wrapped in a
 * KittyPacketPayload and sent through the PacketSender, while send checks and task completion go
 * through the configuration listener.
 */
package invoke.kitty.kritter.network.impl.platform.fabric

import invoke.kitty.kritter.network.api.NetworkChannel
import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.api.configuration.ConfigurationTask
import invoke.kitty.kritter.network.impl.CustomPayloadBasedChannel
import invoke.kitty.kritter.network.impl.KittyPacketPayload
import invoke.kitty.kritter.network.impl.configuration.type
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking
import net.minecraft.class_2561
import net.minecraft.class_8610

internal class FabricServerConfigurationContext(
    val sender: PacketSender,
    val listener: class_8610,
) : ConfigurationContext.Server {

    override fun <Packet : Any> sendPacket(channel: NetworkChannel, packet: Packet) {
        // The cast throws ClassCastException for any other channel type; afterwards the channel is
        // smart-cast, so payloadType can be called, here keyed by the packet's runtime class
        // rather than by the Packet type parameter.
        channel as CustomPayloadBasedChannel
        sender.sendPacket(
            KittyPacketPayload(channel.payloadType(packet::class.java), packet)
        )
    }

    override fun disconnect(message: class_2561) {
        sender.disconnect(message)
    }

    override fun <Packet : Any> canSend(channel: NetworkChannel, packetClass: Class<Packet>): Boolean {
        channel as CustomPayloadBasedChannel
        // Asks Fabric whether this connection can receive the payload type registered for this
        // packet class, using the same cast-then-lookup steps as sendPacket.
        return ServerConfigurationNetworking.canSend(listener, channel.payloadType(packetClass))
    }

    override fun finishTask(key: ConfigurationTask.Key) {
        // Marks the configuration task matching this key as complete on the listener.
        listener.completeTask(key.type)
    }
}
