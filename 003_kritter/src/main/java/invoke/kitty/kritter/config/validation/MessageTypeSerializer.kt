/*
 * Serializes a message type through a surrogate of three values: its id as a string, its severity
 * and its message string. Decoding builds a DeserializedMessageType from those values rather than
 * the type that was encoded.
 */
package invoke.kitty.kritter.config.validation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
internal class SerializedMessageType(val id: String, val severity: Severity, val messageString: String)

/**
 * A message type travels as its id, severity and message string, and comes back as a
 * [DeserializedMessageType].
 */
object MessageTypeSerializer : KSerializer<MessageType> {
    /**
     * Both directions go through this surrogate, so the wire form is exactly its three fields.
     */
    private val surrogate = SerializedMessageType.serializer()

    /**
     * Keeps the surrogate's layout under its own serial name.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("invoke.kitty.kritter.MessageType", surrogate.descriptor)

    override fun serialize(encoder: Encoder, value: MessageType) =
        encoder.encodeSerializableValue(surrogate, SerializedMessageType(value.id.toString(), value.severity, value.messageString))

    override fun deserialize(decoder: Decoder): MessageType =
        decoder.decodeSerializableValue(surrogate).let { DeserializedMessageType(it.id, it.severity, it.messageString) }
}
