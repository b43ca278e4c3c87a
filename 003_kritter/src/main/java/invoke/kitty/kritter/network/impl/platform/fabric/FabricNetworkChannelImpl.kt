/*
 * Fabric-backed NetworkChannel. initialize runs the registrar builder once. Each
 * direction-specific registration it makes records the descriptor, creates or reuses a payload
 * type for the returned id, registers a KittyPacketCodec in the matching PayloadTypeRegistry, and
 * installs a receiver that unwraps payload.value for the handler. The typeCache filled here is
 * what sendToPlayer, sendToServer and the configuration contexts read through payloadType, so
 * sending relies on initialize having run first.
 */
package invoke.kitty.kritter.network.impl.platform.fabric

import invoke.kitty.kritter.network.api.HandlerThread
import invoke.kitty.kritter.network.api.NetworkChannel
import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor
import invoke.kitty.kritter.network.impl.BaseNetworkRegistrarImpl
import invoke.kitty.kritter.network.impl.CustomPayloadBasedChannel
import invoke.kitty.kritter.network.impl.KittyPacketCodec
import invoke.kitty.kritter.network.impl.KittyPacketPayload
import invoke.kitty.kritter.network.impl.configuration.KittyConfigurationTask
import kotlinx.serialization.modules.SerializersModule
import net.fabricmc.api.EnvType
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_8710
import net.minecraft.server.MinecraftServer

class FabricNetworkChannelImpl(
    override val id: class_2960,
    override val protocolVersion: Int,
    serializersModule: SerializersModule,
    private val builder: NetworkChannel.Registrar.() -> Unit,
) : BaseNetworkRegistrarImpl(serializersModule, true), CustomPayloadBasedChannel {
    /**
     * Guards against running the builder twice; volatile so a set flag is seen by other threads.
     */
    @Volatile
    private var initialized = false

    override fun getNetworkChannel(): NetworkChannel = this

    override fun initialize() {
        // A second call throws IllegalStateException. Setting the flag before the builder runs
        // also rejects a builder that calls initialize again.
        check(!initialized) { "Channel already setup" }
        initialized = true
        // The builder runs with this channel as its Registrar receiver, so its calls land in the
        // overrides below.
        this.builder()
    }

    private fun <P> register(
        registry: PayloadTypeRegistry<out class_2540>,
        descriptor: PacketDescriptor<P>
    ): class_8710.class_9154<KittyPacketPayload<P>> {
        val id = registerPacket(descriptor)
        @Suppress("UNCHECKED_CAST")
        val payloadType = typeCache.getOrPut(id) { class_8710.class_9154(id) } as class_8710.class_9154<KittyPacketPayload<P>>
        val codec = KittyPacketCodec(
            payloadType,
            descriptor
        )
        registry.register(payloadType, codec)
        return payloadType
    }


    /**
     * Keyed by the id from registerPacket. payloadType reaches it through packetIds, so a class is
     * sendable only after its descriptor was registered here.
     */
    private val typeCache: MutableMap<class_2960, class_8710.class_9154<KittyPacketPayload<*>>> = mutableMapOf()
    override fun <P> playS2C(descriptor: PacketDescriptor<P>, thread: HandlerThread, handler: (P) -> Unit) {
        val registry = PayloadTypeRegistry.playS2C()
        val payloadType = register(registry, descriptor)
        // The payload type and codec are registered on every side; only the client environment
        // installs a receiver.
        if (FabricLoader.getInstance().environmentType == EnvType.CLIENT) {
            ClientPlayNetworking.registerGlobalReceiver(payloadType) { payload, context ->
                handler(payload.value)
            }
        }
    }

    override fun <Packet> playC2S(
        descriptor: PacketDescriptor<Packet>,
        thread: HandlerThread,
        handler: (Packet, MinecraftServer, class_3222) -> Unit
    ) {
        val registry = PayloadTypeRegistry.playC2S()
        // The handler also receives the server and sending player taken from Fabric's context.
        ServerPlayNetworking.registerGlobalReceiver(register(registry, descriptor)) { payload, context ->
            handler(payload.value, context.server(), context.player())
        }
    }

    override fun <P> configurationS2C(
        descriptor: PacketDescriptor<P>,
        thread: HandlerThread,
        handler: (ConfigurationContext.Client, P) -> Unit
    ) {
        val registry = PayloadTypeRegistry.configurationS2C()
        val payloadType = register(registry, descriptor)
        if (FabricLoader.getInstance().environmentType == EnvType.CLIENT) {
            // Each received packet gets a fresh client context wrapping that connection's response
            // sender.
            ClientConfigurationNetworking.registerGlobalReceiver(payloadType) { payload, context ->
                handler(FabricClientConfigurationContext(context.responseSender()), payload.value)
            }
        }
    }

    override fun <Packet> configurationC2S(
        descriptor: PacketDescriptor<Packet>,
        thread: HandlerThread,
        handler: (ConfigurationContext.Server, Packet, MinecraftServer) -> Unit
    ) {
        val registry = PayloadTypeRegistry.configurationC2S()
        // The handler gets a new FabricServerConfigurationContext per packet, built from the
        // response sender and network handler.
        ServerConfigurationNetworking.registerGlobalReceiver(register(registry, descriptor)) { payload, context ->
            handler(
                FabricServerConfigurationContext(
                    context.responseSender(),
                    context.networkHandler()
                ), payload.value, context.server()
            )
        }
    }

    override fun setupConfiguration() {
        // Before each connection configures, every factory is asked for a task; a null result adds
        // nothing for that connection. The completion callback passes the finished type back to
        // the handler's completeTask.
        ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.register { listener, server ->
            configurationFactories.forEach { factory ->
                factory.create(server, listener.method_52404())?.let { task ->
                    listener.addTask(KittyConfigurationTask(task, listener) { handler, type ->
                        handler.completeTask(
                            type
                        )
                    })

                }
            }
        }
    }

    override fun <Packet : Any> sendToPlayer(player: class_3222, packet: Packet) {
        // The payload type is chosen by the packet's runtime class, so its class must have been
        // registered through a C2S/S2C call.
        ServerPlayNetworking.send(player, KittyPacketPayload(payloadType(packet::class.java), packet))
    }

    override fun <Packet : Any> sendToServer(packet: Packet) {
        ClientPlayNetworking.send(KittyPacketPayload(payloadType(packet::class.java), packet))
    }

    /**
     * Two lookups: class to id via packetIds, then id to payload type via typeCache, with an
     * unchecked cast to the caller's packet type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <Packet : Any> payloadType(type: Class<out Packet>): class_8710.class_9154<KittyPacketPayload<Packet>> =
        typeCache[packetIds[type]] as class_8710.class_9154<KittyPacketPayload<Packet>>

    /**
     * Delegates to typeOf and casts the descriptor to the requested packet type without checking.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <Packet : Any> getDescriptor(klass: Class<out Packet>) = typeOf(klass) as PacketDescriptor<Packet>
}
