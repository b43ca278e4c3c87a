package invoke.kitty.kritter.config.impl.sync.client

import kotlinx.serialization.Serializable

/**
 * The server's configs by id, sent in the configuration phase.
 */
@Serializable
class SyncConfigsS2CPacket(val configs: Map<String, ByteArray>)

@Serializable
class UpdateConfigS2CPacket(val id: String, val newData: ByteArray)

/**
 * Configs the server no longer syncs to this client; it goes back to its own values.
 */
@Serializable
class QuarantinedConfigsS2CPacket(val ids: List<String>)

data object FailedPermissionCheckS2CPacket

data object ConfigEditSuccessS2CPacket
