/*
 * Gives each registered packet class a class_2960 id under the network channel, stores its
 * descriptor, and collects configuration-task factories. registerPacket fills packetIds and
 * packetSerializers, and getPacketType or typeOf read descriptors back by exact class. The first
 * configurationTask call runs the subclass's setupConfiguration, and invokeTaskFactories later
 * builds tasks from the stored factories.
 */
package invoke.kitty.kritter.network.impl

import com.mojang.authlib.GameProfile
import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.network.api.NetworkChannel
import invoke.kitty.kritter.network.api.configuration.ConfigurationTask
import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_2960
import net.minecraft.server.MinecraftServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
abstract class BaseNetworkRegistrarImpl(
    val serializersModule: SerializersModule,
    private val versionInId: Boolean
) : NetworkChannel.Registrar() {
    protected abstract fun getNetworkChannel(): NetworkChannel
    protected val packetSerializers: MutableMap<Class<*>, PacketDescriptor<*>> = ConcurrentHashMap()
    protected val packetIds: MutableMap<Class<*>, class_2960> = ConcurrentHashMap()

    protected val configurationFactories: MutableList<ConfigurationTask.Factory<*>> = CopyOnWriteArrayList()

    @JvmField
    protected var configurationReady: Boolean = false

    protected abstract fun setupConfiguration()

    @Suppress("UNCHECKED_CAST")
    protected fun <P : Any> getPacketType(type: Class<P>) = packetSerializers[type] as PacketDescriptor<P>

    /**
     * Lowercases the canonical name, turns '$' into '.', and maps any character outside
     * VALID_ID_CHARS to '_'; e.g. my.pkg.Ping, with method_12832 giving "net" and protocolVersion
     * 3, becomes "net/3/my.pkg.ping", or "net/my.pkg.ping" without versionInId.
     */
    private fun packetId(descriptor: PacketDescriptor<*>): class_2960 {
        val id: String =
            descriptor.clazz.canonicalName.lowercase().replace('$', '.').map {
                if (it in VALID_ID_CHARS) it else '_'
            }.toCharArray().concatToString()
        val path = if (versionInId)
            "${getNetworkChannel().id.method_12832()}/${getNetworkChannel().protocolVersion}/$id"
        else
            "${getNetworkChannel().id.method_12832()}/$id"
        val namespace = getNetworkChannel().id.method_12836()
        return class_2960.method_60655(namespace, path)
    }

    /**
     * Lookup uses the exact class; for an unregistered class the null result makes the non-null
     * cast throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun <P : Any> typeOf(clazz: Class<out P>): PacketDescriptor<P> {
        return packetSerializers[clazz] as PacketDescriptor<P>
    }

    /**
     * Registering a class again overwrites both map entries.
     */
    protected fun <P> registerPacket(descriptor: PacketDescriptor<P>): class_2960 {
        val id = packetId(descriptor)
        packetIds[descriptor.clazz] = id
        packetSerializers[descriptor.clazz] = descriptor
        Kritter.LOGGER.debug("Registered packet with type '{}' and id '{}'", descriptor.clazz, id)
        return id
    }

    /**
     * setupConfiguration runs once, before the first factory is stored.
     */
    override fun <T : ConfigurationTask> configurationTask(factory: ConfigurationTask.Factory<out T>) {
        if (!configurationReady) {
            setupConfiguration()
            configurationReady = true
        }
        configurationFactories.add(factory)
    }

    /**
     * Iterates a snapshot in registration order; a factory returning null adds no task.
     */
    protected inline fun invokeTaskFactories(
        server: MinecraftServer,
        profile: GameProfile,
        consumer: (task: ConfigurationTask) -> Unit
    ) {
        for (factory in configurationFactories) {
            factory.create(server, profile)?.let(consumer)
        }
    }

    private companion object {
        private val VALID_ID_CHARS =
            (('a'..'z').toList() + ('0'..'9').toList() + listOf('_', '-', '/', '.')).toCharArray()
    }
}
