package invoke.kitty.kritter.config.validation

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A message as it travels: the class name of its cause's key, its type and its rendered parts.
 */
@Serializable
internal class SerializedMessage(val cause: String?, val type: MessageType, val parts: List<String>)

/**
 * Messages come back as [DeserializedMessage]s; a cause whose key class is unknown here is left out.
 */
object ValidationMessageSerializer : KSerializer<ValidationMessage> {
    private val surrogate = SerializedMessage.serializer()

    override val descriptor: SerialDescriptor = SerialDescriptor("invoke.kitty.kritter.ValidationMessage", surrogate.descriptor)

    override fun serialize(encoder: Encoder, value: ValidationMessage) = encoder.encodeSerializableValue(
        surrogate,
        SerializedMessage(value.cause?.javaClass?.name, value.type, value.renderedForSerialization)
    )

    override fun deserialize(decoder: Decoder): ValidationMessage = decoder.decodeSerializableValue(surrogate).let { message ->
        val cause: KClass<out Validator.Key<*, *>>? = message.cause?.let {
            runCatching { Class.forName(it).asSubclass(Validator.Key::class.java).kotlin }.getOrNull()
        }
        DeserializedMessage(cause, message.type, message.parts)
    }
}
