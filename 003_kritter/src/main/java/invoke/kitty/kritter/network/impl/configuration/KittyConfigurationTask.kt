/*
 * Adapts a library ConfigurationTask to the class_8605 interface. Its key comes from
 * `task.key.type`, a class_8605.class_8606 built from the key's name through `mapBacked`. When
 * method_52376 is called with a packet consumer, the task runs against an inner server context.
 * That context wraps each outgoing packet in a KittyPacketPayload inside class_2658 and asks
 * Fabric's ServerConfigurationNetworking whether the listener can receive a payload type. It sends
 * disconnects to the listener and reports finishTask to onComplete together with the listener.
 */
package invoke.kitty.kritter.network.impl.configuration

import invoke.kitty.kritter.KritterInternal
import invoke.kitty.kritter.network.api.NetworkChannel
import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.api.configuration.ConfigurationTask
import invoke.kitty.kritter.network.impl.CustomPayloadBasedChannel
import invoke.kitty.kritter.network.impl.KittyPacketPayload
import invoke.kitty.kritter.utils.mapBacked
import java.util.function.BiConsumer
import java.util.function.Consumer
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking
import net.minecraft.class_2561
import net.minecraft.class_2596
import net.minecraft.class_2658
import net.minecraft.class_8605
import net.minecraft.class_8610

@KritterInternal
class KittyConfigurationTask(
    private val task: ConfigurationTask,
    private val listener: class_8610,
    private val onComplete: BiConsumer<class_8610, class_8605.class_8606>,
) : class_8605 {
    override fun method_52375(): class_8605.class_8606 = task.key.type
    override fun method_52376(sender: Consumer<class_2596<*>>) {
        task.run(InitialContext(sender))
    }

    private inner class InitialContext(private val consumer: Consumer<class_2596<*>>) : ConfigurationContext.Server {
        override fun <Packet : Any> sendPacket(channel: NetworkChannel, packet: Packet) {
            // The cast throws ClassCastException for any other NetworkChannel. The smart cast
            // after it allows the payloadType call, which resolves the type from the packet's
            // runtime class.
            channel as CustomPayloadBasedChannel
            consumer.accept(
                class_2658(
                    KittyPacketPayload(channel.payloadType(packet::class.java), packet)
                )
            )
        }

        override fun <Packet : Any> canSend(channel: NetworkChannel, packetClass: Class<Packet>) =
            ServerConfigurationNetworking.canSend(listener, (channel as CustomPayloadBasedChannel).payloadType(packetClass))

        override fun disconnect(message: class_2561) {
            listener.method_52396(message)
        }


        /**
         * Completion is reported for the key passed in, not necessarily this task's own key, so
         * one context can finish a different task.
         */
        override fun finishTask(key: ConfigurationTask.Key) = onComplete.accept(listener, key.type)
    }

}

val ConfigurationTask.Key.type: class_8605.class_8606 by mapBacked { class_8605.class_8606(name) }
