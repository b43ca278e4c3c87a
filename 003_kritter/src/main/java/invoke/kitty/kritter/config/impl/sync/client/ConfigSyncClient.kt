/*
 * Applies server-sent config data on the client and reports what failed back to the server or the
 * player. Before a config is first changed it is snapshotted under one shared key, and the ids in
 * syncedConfigs decide which snapshots are restored on disconnect or quarantine. In the
 * configuration phase onSyncConfig replaces that set, decodes every config, groups errors by id
 * and always answers with a completion packet. In play, onUpdateClientConfig decodes single
 * updates and reports only failures. The edit handlers show chat feedback, and onEditError
 * reapplies the server's data first. init must run for the disconnect restore to happen.
 */
package invoke.kitty.kritter.config.impl.sync.client

import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.client.events.ClientConnectionEvents
import invoke.kitty.kritter.config.api.Config
import invoke.kitty.kritter.config.api.consumeErrors
import invoke.kitty.kritter.config.impl.sync.CONFIG_EDIT_DENIED
import invoke.kitty.kritter.config.impl.sync.CONFIG_EDIT_FAILED
import invoke.kitty.kritter.config.impl.sync.CONFIG_EDIT_SUCCESS
import invoke.kitty.kritter.config.impl.sync.CONFIG_SYNC_FAILED
import invoke.kitty.kritter.config.impl.sync.ConfigSync
import invoke.kitty.kritter.config.impl.sync.ConfigSyncCompleteC2SPacket
import invoke.kitty.kritter.config.impl.sync.ConfigUpdateErrorsC2SPacket
import invoke.kitty.kritter.config.impl.validation.Messages
import invoke.kitty.kritter.config.validation.MessageType0
import invoke.kitty.kritter.config.validation.Severity
import invoke.kitty.kritter.config.validation.ValidationMessage
import invoke.kitty.kritter.network.api.configuration.ConfigurationContext
import invoke.kitty.kritter.network.api.configuration.sendPacket

import java.util.concurrent.CopyOnWriteArraySet

import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_634
import net.minecraft.class_746

internal object ConfigSyncClient {
    /**
     * Both takeSnapshot and restoreSnapshot use this key, so they must keep using the same value
     * or restores find nothing.
     */
    private const val SYNC_SNAPSHOT_KEY = "configSync"
    /**
     * Recorded with a null field path when the server names a config that is not registered on
     * this client.
     */
    internal val CONFIG_MISSING_ON_CLIENT = MessageType0(Kritter.modId("config_missing_on_client"), Severity.WARNING,
        "Config missing on client")

    /**
     * Ids whose snapshot may need restoring; a copy-on-write set, so iteration in onDisconnect
     * works over a stable copy even if another handler changes it.
     */
    private val syncedConfigs: MutableSet<String> = CopyOnWriteArraySet<String>()

    internal fun init() {
        ClientConnectionEvents.Disconnect.calls(this::onDisconnect)
    }

    internal fun onDisconnect(handler: class_634, player: class_746) {
        // Restore original config snapshots and clear known synced configs
        syncedConfigs.forEach {Config.Registry[it]?.restoreSnapshot(SYNC_SNAPSHOT_KEY)}
        syncedConfigs.clear()
    }

    // region Configuration Phase
    internal fun onSyncConfig(context: ConfigurationContext.Client, packet: SyncConfigsS2CPacket) {
        // Groups errors by config id, creating the id's list on its first error.
        fun addError(
            errors: MutableMap<String, MutableList<ConfigSync.Error>>,
            configId: String,
            fieldPath: String?,
            message: ValidationMessage
        ) {
            errors.getOrPut(configId) {mutableListOf()} += ConfigSync.Error(fieldPath, message)
        }

        val errors = mutableMapOf<String, MutableList<ConfigSync.Error>>()
        // The set is rebuilt from this packet alone, and it includes ids not registered locally;
        // onDisconnect then skips those through the null-safe lookup.
        syncedConfigs.clear()
        syncedConfigs += packet.configs.keys
        Kritter.LOGGER.info("Received configs from server: {}", syncedConfigs)

        packet.configs.forEach { (id, data) ->
            val config = Config.Registry[id]
            if (config == null) {
                // An unknown id gets one error and no snapshot, and the loop moves on to the next
                // config.
                addError(errors, id, null, CONFIG_MISSING_ON_CLIENT(null))
                return@forEach
            }

            // If the snapshot or the decode throws, the exception becomes a single error for this
            // id and the remaining configs are still processed.
            try {
                // Snapshot the client config before making any changes
                config.takeSnapshot(SYNC_SNAPSHOT_KEY, null)

                // Decode into config and gather any errors
                ConfigSync.SERIALFORMAT.decodeFromByteArray(config.serializer, data)

                // Every message of every field result becomes its own error with that field's
                // path, so two messages on one field give two entries.
                config.consumeErrors { field, result ->
                    for (message in result.messages) {
                        addError(errors, id, field.path, message)
                    }
                }

            } catch (ex: Exception) {
                Kritter.LOGGER.error("Error receiving config from server {}", id, ex)
                addError(errors, id, null, Messages.ERROR_RECEIVING_CONFIG(null, ex))
            }
        }

        // Report errors to the player, then tell the server that syncing is complete
        val player = class_310.method_1551().field_1724
        // Errors are logged always and shown only when a player exists. The completion packet below
        // is always sent, with an empty map when nothing failed.
        if (errors.isNotEmpty()) {
            player?.method_7353(CONFIG_SYNC_FAILED, false)
            // Each failing id gets one chat line and one log entry that joins all of its messages
            // with newlines.
            errors.forEach { (id, error) ->
                player?.method_7353(
                    class_2561.method_43470(" - $id").method_27692(class_124.field_1061),
                    false
                )
                Kritter.LOGGER.error(
                    "Error(s) when loding config from server [$id]:\n${error.joinToString("\n") { it.message.messageString }}"
                )
            }
        }
        // The map holds only the ids that failed.
        context.sendPacket(ConfigSync.CHANNEL, ConfigSyncCompleteC2SPacket(errors))
    }
    // endregion

    // region Play Phase
    internal fun onUpdateClientConfig(packet: UpdateConfigS2CPacket) {
        // An id unknown on this client is ignored without reporting anything to the server.
        val config = Config.Registry[packet.id] ?: return
        val errors = mutableListOf<ConfigSync.Error>()
        // A config first updated during play counts as synced and is snapshotted, so the disconnect
        // restore covers it too.
        if (!syncedConfigs.contains(packet.id)) {
            syncedConfigs += packet.id
            config.takeSnapshot(SYNC_SNAPSHOT_KEY, null)
        }
        // A decode exception is reported as one error with a null path, alongside any field errors
        // gathered so far.
        try {
            ConfigSync.SERIALFORMAT.decodeFromByteArray(config.serializer, packet.newData)
            config.consumeErrors { field, result ->
                for (msg in result.messages) {
                    errors += ConfigSync.Error(field.path, msg)
                }
            }
        } catch (ex: Exception) {
            errors += ConfigSync.Error(null, Messages.ERROR_RECEIVING_CONFIG(null, ex))
        }
        // On success nothing is sent, so the server hears only about failures.
        if (errors.isNotEmpty())
            ConfigSync.CHANNEL.sendToServer(ConfigUpdateErrorsC2SPacket(config.id, errors))
    }

    internal fun handleQuarantined(packet: QuarantinedConfigsS2CPacket) {
        // Ids leave the set before their snapshots are restored, and unknown ids are removed as
        // well; a later update for one of them adds it again and takes a new snapshot.
        syncedConfigs.removeAll(packet.ids)
        packet.ids.forEach {
            val config = Config.Registry[it] ?: return@forEach
            config.restoreSnapshot(SYNC_SNAPSHOT_KEY)
        }
    }
    // endregion

    // region Editing
    internal fun onFailedPermissionsCheck(packet: FailedPermissionCheckS2CPacket) {
        class_310.method_1551().field_1724?.method_7353(CONFIG_EDIT_DENIED, false)
    }

    internal fun onEditSuccess(packet: ConfigEditSuccessS2CPacket) {
        class_310.method_1551().field_1724?.method_7353(CONFIG_EDIT_SUCCESS, false)
    }

    /**
     * Without a registered config for the id, the player is told nothing.
     */
    internal fun onEditError(packet: ConfigEditFailedS2CPacket) {
        val config = Config.Registry[packet.id] ?: return
        // A decode failure is only logged; the player still gets the failure report below.
        try {
            ConfigSync.SERIALFORMAT.decodeFromByteArray(config.serializer, packet.serverData)
        } catch (ex: Exception) {
            Kritter.LOGGER.error("Error receiving config from server {}", packet.id, ex)
        }
        // With no player, the method ends after the data has been applied.
        val player = class_310.method_1551().field_1724 ?: return

        player.method_7353(CONFIG_EDIT_FAILED, false)
        // Builds one text that starts with the id and appends a line per error made of its path,
        // its severity and its message; two errors give the id followed by two lines.
        val message = class_2561.method_43470(packet.id).apply {
            packet.errors.forEach { error ->
                method_10852(
                    class_2561.method_43470("\n ${error.path}: ").method_27692(class_124.field_1061)
                        .method_10852(error.message.type.severity.toComponent())
                        .method_10852(error.message.toComponent())
                )
            }
        }
        player.method_7353(message, false)
    }
    // endregion
}
