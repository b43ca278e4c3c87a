package invoke.kitty.kritter.network.api

import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.api.configuration.ConfigurationTask
import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor
import invoke.kitty.kritter.network.impl.platform.fabric.FabricNetworkChannelImpl

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * A channel of packets, each kind known by its [PacketDescriptor]. The packets and tasks are
 * registered by the channel's builder when [initialize] runs.
 */
interface NetworkChannel {
    val id: class_2960
    val protocolVersion: Int

    fun initialize()

    fun <Packet : Any> sendToPlayer(player: class_3222, packet: Packet)

    fun <Packet : Any> sendToServer(packet: Packet)

    fun <Packet : Any> getDescriptor(klass: Class<out Packet>): PacketDescriptor<Packet>

    /**
     * The receiver of a channel's builder.
     */
    abstract class Registrar {
        abstract fun <P> playS2C(descriptor: PacketDescriptor<P>, thread: HandlerThread, handler: (P) -> Unit)

        abstract fun <Packet> playC2S(
            descriptor: PacketDescriptor<Packet>,
            thread: HandlerThread,
            handler: (Packet, MinecraftServer, class_3222) -> Unit
        )

        abstract fun <P> configurationS2C(
            descriptor: PacketDescriptor<P>,
            thread: HandlerThread,
            handler: (ConfigurationContext.Client, P) -> Unit
        )

        abstract fun <Packet> configurationC2S(
            descriptor: PacketDescriptor<Packet>,
            thread: HandlerThread,
            handler: (ConfigurationContext.Server, Packet, MinecraftServer) -> Unit
        )

        /**
         * The factory is asked for a task for every connection that enters the configuration phase.
         */
        abstract fun <T : ConfigurationTask> configurationTask(factory: ConfigurationTask.Factory<out T>)
    }
}

/**
 * Creates a channel; [builder] runs once, on [NetworkChannel.initialize].
 */
fun NetworkChannel(
    id: class_2960,
    protocolVersion: Int,
    serializersModule: SerializersModule = EmptySerializersModule(),
    builder: NetworkChannel.Registrar.() -> Unit,
): NetworkChannel = FabricNetworkChannelImpl(id, protocolVersion, serializersModule, builder)
