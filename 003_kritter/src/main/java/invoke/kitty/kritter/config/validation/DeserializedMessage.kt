package invoke.kitty.kritter.config.validation

import invoke.kitty.kritter.utils.component.translatable
import net.minecraft.class_2561
import kotlin.reflect.KClass

/**
 * A message that is reconstructed from a [SerializedMessage].
 *
 * Since the constructor of [ValidationMessage] is not public, we cannot simply use
 * the serializable class as a proxy for deserialization. This instead constructs
 * messages based on the values used during serialization to create a new message deserialized.
 */
internal class DeserializedMessage(
    causeKlass: KClass<out Validator.Key<*, *>>?,
    type: MessageType,
    private val renderedParts: List<String>,
) : ValidationMessage(causeKlass?.objectInstance, type) {
    /**
     * Parts are already rendered strings, so they are spread straight into the format string;
     * without parts the string stays as written, as in [MessageType0].
     */
    override val messageString: String
        get() = if (renderedParts.isEmpty()) type.messageString else type.messageString.format(*renderedParts.toTypedArray())

    @Suppress("MagicNumber")
    override fun toComponent(): class_2561 =
        type.id.method_42093("config.validation").translatable(*renderedParts.toTypedArray()).method_27692(type.severity.formatting())

    /**
     * Returned as received, so serializing this message again keeps the same parts.
     */
    override val renderedForSerialization: List<String>
        get() = renderedParts
}
