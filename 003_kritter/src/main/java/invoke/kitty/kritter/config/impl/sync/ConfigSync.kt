/*
 * Sets up one network channel that carries the server's configs to clients and edits back from
 * them. In the configuration phase, SyncTask sends every registered config, and the client's
 * ConfigSyncCompleteC2SPacket finishes that task. In play, onEdit takes an edit and broadcasts it
 * as UpdateConfigS2CPacket to every player not quarantined for that config, and a client's update
 * error adds the config to its quarantine set. That quarantine map is shared by the play handlers
 * and SyncTask.
 */
package invoke.kitty.kritter.config.impl.sync

import com.mojang.authlib.GameProfile

import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.KritterConfig
import invoke.kitty.kritter.config.api.Config
import invoke.kitty.kritter.config.api.consumeErrors
import invoke.kitty.kritter.config.impl.sync.client.ConfigEditFailedS2CPacket
import invoke.kitty.kritter.config.impl.sync.client.ConfigEditSuccessS2CPacket
import invoke.kitty.kritter.config.impl.sync.client.ConfigSyncClient
import invoke.kitty.kritter.config.impl.sync.client.FailedPermissionCheckS2CPacket
import invoke.kitty.kritter.config.impl.sync.client.QuarantinedConfigsS2CPacket
import invoke.kitty.kritter.config.impl.sync.client.SyncConfigsS2CPacket
import invoke.kitty.kritter.config.impl.sync.client.UpdateConfigS2CPacket
import invoke.kitty.kritter.config.impl.validation.Messages
import invoke.kitty.kritter.config.validation.ValidationMessage
import invoke.kitty.kritter.network.api.HandlerThread
import invoke.kitty.kritter.network.api.NetworkChannel
import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.api.configuration.ConfigurationTask
import invoke.kitty.kritter.network.api.configuration.sendPacket
import invoke.kitty.kritter.network.api.descriptor.DatalessPacketDescriptor
import invoke.kitty.kritter.network.impl.KPacketDescriptor
import invoke.kitty.kritter.serialization.buf.readSerializable
import invoke.kitty.kritter.serialization.buf.writeSerializable
import invoke.kitty.kritter.serialization.builtins.minecraftSerializersModule

import io.netty.buffer.ByteBufUtil
import io.netty.buffer.Unpooled

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Syncs the server's configs to clients: all of them in the configuration phase, then each
 * accepted edit in play. A client that fails to take an update is quarantined for that config
 * until it connects again.
 */
object ConfigSync {
    /**
     * Shared by every edit. A snapshot left by a successful edit is never restored and is replaced
     * by the next edit's takeSnapshot.
     */
    private const val EDIT_SNAPSHOT_KEY = "configEdit"

    /**
     * One validation message with the path of the field it concerns; onEdit leaves the path null
     * when the packet itself failed to decode.
     */
    @Serializable
    data class Error(val path: String?, val message: ValidationMessage)

    /**
     * Configs go over the network in the byte layout of the ByteBuf encoder.
     */
    val SERIALFORMAT: BinaryFormat = object : BinaryFormat {
        override val serializersModule = minecraftSerializersModule

        /**
         * Writes into a fresh unpooled buffer and copies out its readable bytes, so the array
         * holds exactly what was written.
         */
        override fun <T> encodeToByteArray(serializer: SerializationStrategy<T>, value: T): ByteArray =
            ByteBufUtil.getBytes(Unpooled.buffer().also { it.writeSerializable(serializer, value, serializersModule) })

        override fun <T> decodeFromByteArray(deserializer: DeserializationStrategy<T>, bytes: ByteArray): T =
            Unpooled.wrappedBuffer(bytes).readSerializable(deserializer, serializersModule)
    }

    private val TASK_KEY = ConfigurationTask.Key("${Kritter.MOD_ID}:config_sync")

    /**
     * Maps a player's UUID to the ids of the configs that player failed to apply.
     */
    private val quarantined = ConcurrentHashMap<UUID, MutableSet<String>>()

    val CHANNEL: NetworkChannel = NetworkChannel(Kritter.modId("config_sync"), 1) {
        configurationTask(ConfigurationTask.Factory { _, profile -> SyncTask(profile) })
        configurationS2C(descriptor<SyncConfigsS2CPacket>(), HandlerThread.NETWORK) { context, packet ->
            ConfigSyncClient.onSyncConfig(context, packet)
        }
        // Client errors here are only logged, and the task is finished whether or not any came
        // back.
        configurationC2S(descriptor<ConfigSyncCompleteC2SPacket>(), HandlerThread.NETWORK) { context, packet, _ ->
            packet.errors.forEach { (id, errors) -> logErrors("Client failed to load config $id", errors) }
            context.finishTask(TASK_KEY)
        }
        playS2C(descriptor<UpdateConfigS2CPacket>(), HandlerThread.MAIN) { ConfigSyncClient.onUpdateClientConfig(it) }
        playC2S(descriptor<ConfigUpdateErrorsC2SPacket>(), HandlerThread.MAIN) { packet, _, player ->
            logErrors("Player ${player.method_5667()} failed to update config ${packet.id}", packet.errors)
            // getOrPut creates the player's concurrent set on their first failure; an id already
            // present is left as is.
            quarantined.getOrPut(player.method_5667()) { ConcurrentHashMap.newKeySet() } += packet.id
            // Only the newly quarantined id is sent, not the player's whole set.
            CHANNEL.sendToPlayer(player, QuarantinedConfigsS2CPacket(listOf(packet.id)))
        }
        playS2C(descriptor<QuarantinedConfigsS2CPacket>(), HandlerThread.MAIN) { ConfigSyncClient.handleQuarantined(it) }
        playC2S(descriptor<EditConfigC2SPacket>(), HandlerThread.MAIN, ::onEdit)
        playS2C(DatalessPacketDescriptor(FailedPermissionCheckS2CPacket), HandlerThread.MAIN) {
            ConfigSyncClient.onFailedPermissionsCheck(it)
        }
        playS2C(DatalessPacketDescriptor(ConfigEditSuccessS2CPacket), HandlerThread.MAIN) { ConfigSyncClient.onEditSuccess(it) }
        playS2C(ConfigEditFailedS2CPacket.Descriptor, HandlerThread.MAIN) { ConfigSyncClient.onEditError(it) }
    }

    fun init() {
        CHANNEL.initialize()
    }

    private inline fun <reified P : Any> descriptor() = KPacketDescriptor(P::class, minecraftSerializersModule)

    private class SyncTask(private val profile: GameProfile) : ConfigurationTask {
        override val key = TASK_KEY

        override fun run(context: ConfigurationContext.Server) {
            // A new connection starts with every config synced again.
            quarantined.remove(profile.id)
            // A client that can't receive the configs (one without Kritter) isn't held waiting for its answer.
            if (!context.canSend(CHANNEL, SyncConfigsS2CPacket::class.java)) return context.finishTask(key)
            // One packet carries every registered config, keyed by id and encoded through encode.
            with(CHANNEL) { context.sendPacket(SyncConfigsS2CPacket(Config.Registry.all.associate { it.id to it.encode() })) }
        }
    }

    /**
     * An edit is taken whole or not at all: when any value is refused or warned about, the config
     * goes back to its values before the edit and the editor gets those with the errors.
     */
    private fun onEdit(packet: EditConfigC2SPacket, server: MinecraftServer, player: class_3222) {
        // An unknown id is dropped with no reply.
        val config = Config.Registry[packet.id] ?: return
        // With the default level of 2 from KritterConfig, a player who lacks level 2 gets only the
        // failure signal, and the config is untouched.
        if (!player.method_5687(KritterConfig.editPermissionLevel)) return CHANNEL.sendToPlayer(player, FailedPermissionCheckS2CPacket)

        // A null filter snapshots every field, so a partly applied decode can be fully undone.
        config.takeSnapshot(EDIT_SNAPSHOT_KEY, null)
        val errors = try {
            // Decoding writes each value straight into the live fields; the returned config is
            // this same object, so the result is discarded.
            SERIALFORMAT.decodeFromByteArray(config.serializer, packet.data)
            // Every pending message becomes one path-tagged Error, and consumeErrors resets each
            // field to Passed; two fields with one message each give two Errors and a refused
            // edit.
            buildList { config.consumeErrors { field, result -> result.messages.forEach { add(Error(field.path, it)) } } }
        } catch (ex: Exception) {
            // Any decode failure becomes a single error with no path, and fields written before it
            // are undone by the restore below.
            listOf(Error(null, Messages.ERROR_RECEIVING_CONFIG(null, ex)))
        }
        if (errors.isNotEmpty()) {
            config.restoreSnapshot(EDIT_SNAPSHOT_KEY)
            return CHANNEL.sendToPlayer(player, ConfigEditFailedS2CPacket(config.id, config.encode(), errors))
        }
        CHANNEL.sendToPlayer(player, ConfigEditSuccessS2CPacket)
        val update = UpdateConfigS2CPacket(config.id, config.encode())
        // The != true check also keeps players with no quarantine entry at all; the editor gets
        // the update as well unless quarantined.
        server.method_3760().method_14571()
            .filter { quarantined[it.method_5667()]?.contains(config.id) != true }
            .forEach { CHANNEL.sendToPlayer(it, update) }
    }

    private fun Config.encode(): ByteArray = SERIALFORMAT.encodeToByteArray(serializer, this)

    /**
     * Prints one error per line under the title; a null path appears as "null".
     */
    private fun logErrors(title: String, errors: List<Error>) {
        Kritter.LOGGER.error("$title:\n${errors.joinToString("\n") { "${it.path}: ${it.message.messageString}" }}")
    }
}
