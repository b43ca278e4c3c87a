/*
 * Carries a config id, the server's serialized config bytes and a list of errors from server to
 * client, with a descriptor that writes and reads them in one fixed order.
 */
package invoke.kitty.kritter.config.impl.sync.client

import invoke.kitty.kritter.config.impl.sync.ConfigSync
import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor
import invoke.kitty.kritter.serialization.buf.readSerializable
import invoke.kitty.kritter.serialization.buf.writeSerializable

import net.minecraft.class_2540

/**
 * Equality and hashing of this data class compare serverData by array reference, not by content.
 */
@Suppress("ArrayInDataClass")
data class ConfigEditFailedS2CPacket(
    val id: String,
    val serverData: ByteArray,
    val errors: List<ConfigSync.Error>,
) {
    companion object Descriptor : PacketDescriptor<ConfigEditFailedS2CPacket> {
        override val clazz: Class<ConfigEditFailedS2CPacket> = ConfigEditFailedS2CPacket::class.java
        /**
         * Fields are read in the order encode writes them, and the error count comes before the
         * errors; a count of zero yields an empty list.
         */
        override fun decode(buf: class_2540): ConfigEditFailedS2CPacket = ConfigEditFailedS2CPacket(
            buf.method_19772(),
            buf.method_10795(),
            (0 until buf.method_10816()).map { buf.readSerializable(ConfigSync.Error.serializer()) },
        )
        override fun ConfigEditFailedS2CPacket.encode(buf: class_2540) {
            buf.method_10814(id)
            buf.method_10813(serverData)
            buf.method_10804(errors.size)
            errors.forEach {buf.writeSerializable(ConfigSync.Error.serializer(), it)}
        }
    }
}
