/*
 * Sealed contract for configuration-phase code: send packets on a NetworkChannel, check whether a
 * packet class can be sent, or disconnect.
 */
package invoke.kitty.kritter.network.api.configuration

import invoke.kitty.kritter.network.api.NetworkChannel

import net.minecraft.class_2561

sealed interface ConfigurationContext {
    fun<Packet : Any> sendPacket(channel: NetworkChannel, packet: Packet)
    fun<Packet : Any> canSend(channel: NetworkChannel, packetClass: Class<Packet>): Boolean
    fun disconnect(message: class_2561)

    interface Client : ConfigurationContext {
    }

    interface Server : ConfigurationContext {
        /**
         * Declared on Server alone: marks the ConfigurationTask with this key as finished.
         */
        fun finishTask(key: ConfigurationTask.Key)
    }
}
