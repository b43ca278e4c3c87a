package invoke.kitty.kritter.config.validation

import kotlinx.serialization.Serializable
import net.minecraft.class_2561

/**
 * This represents a message provided by a failed key that represents a reason of failure for a [KeyedProperty].
 *
 * Generally, this is a concrete variant of [MessageType] that has formatted variables and stuff.
 */
@Serializable(ValidationMessageSerializer::class)
sealed class ValidationMessage protected constructor(
    val cause: Validator.Key<*, *>?,
    val type: MessageType,
) {
    abstract val messageString: String
    /**
     * Empty by default; only subclasses holding parts override it, so variable-free messages
     * serialize no parts.
     */
    internal open val renderedForSerialization: List<String>
        get() = emptyList()

    /**
     * Converts the validation message to a component object.
     *
     * @return The component object representing the validation message.
     */
    abstract fun toComponent(): class_2561

    /**
     * Reads messageString, so for MessageTypeN this runs the lazy format.
     */
    override fun toString(): String = messageString
}
