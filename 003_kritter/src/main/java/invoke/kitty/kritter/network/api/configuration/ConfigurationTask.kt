package invoke.kitty.kritter.network.api.configuration

import com.mojang.authlib.GameProfile

import invoke.kitty.kritter.network.api.NetworkChannel

import net.minecraft.server.MinecraftServer

/**
 * A task the server runs for a connection in the configuration phase; the phase goes on once the
 * task is finished through [ConfigurationContext.Server.finishTask] with its [key].
 */
interface ConfigurationTask {
    val key: Key

    fun run(context: ConfigurationContext.Server)

    data class Key(val name: String)

    fun interface Factory<T : ConfigurationTask> {
        /**
         * Null when the connection needs no such task.
         */
        fun create(server: MinecraftServer, profile: GameProfile): T?
    }
}

/**
 * Sends [packet] on the channel in context.
 */
context(channel: NetworkChannel)
fun <Packet : Any> ConfigurationContext.sendPacket(packet: Packet) = sendPacket(channel, packet)
