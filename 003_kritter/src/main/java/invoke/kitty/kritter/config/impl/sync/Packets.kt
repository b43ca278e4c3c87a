package invoke.kitty.kritter.config.impl.sync

import kotlinx.serialization.Serializable

/**
 * The client's answer to the configs sent in the configuration phase: the errors per config id.
 */
@Serializable
class ConfigSyncCompleteC2SPacket(val errors: Map<String, List<ConfigSync.Error>>)

/**
 * Sent when a config update from the server failed on the client.
 */
@Serializable
class ConfigUpdateErrorsC2SPacket(val id: String, val errors: List<ConfigSync.Error>)

/**
 * Asks the server to take [data] as the new values of its config [id].
 */
@Serializable
class EditConfigC2SPacket(val id: String, val data: ByteArray)
