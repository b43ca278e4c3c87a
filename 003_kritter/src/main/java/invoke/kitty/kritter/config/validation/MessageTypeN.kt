package invoke.kitty.kritter.config.validation

import net.minecraft.class_2561
import net.minecraft.class_2960

/**
 * A variant of [MessageType] that has some amount of parts for later configuring the message with variables.
 *
 * To configure and create an instance of a [ValidationMessage] from this type, [invoke] must be called
 * with an array full of parts as arguments conditional on the defined renderers.
 *
 * There is no complete safety guarantee for which data instances are passed to their correct positions in [MessageTypeN]'s `invoke` method,
 * but you should feel free to check the size of the part array and throw exceptions if it is incorrect.
 *
 * @property renderers The variable renderers to use to format the message
 * @see MessageType0
 */
class MessageTypeN<T>(
    id: class_2960,
    severity: Severity,
    messageString: String,
    private vararg val renderers: (T) -> String,
) : MessageType(id, severity, messageString) {
    /**
     * Represents a message of this type with zero or more variables.
     *
     * @param cause The key of the rule, if the cause of the validation result.
     * @property parts The array of parts associated with the message type.
     */
    internal inner class Msg(cause: Validator.Key<*, *>?, private val parts: Array<String>) :
        ValidationMessage(cause, this@MessageTypeN) {

        /**
         * Parts are stored already rendered, so serialization needs only these strings, not the
         * renderers or the T values.
         */
        override val renderedForSerialization: List<String>
            get() = parts.toList()

        /**
         * Formatted once on first read; PUBLICATION may run the format on several threads, but all
         * readers see one result.
         */
        override val messageString: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
            this@MessageTypeN.messageString.format(*parts)
        }

        override fun toComponent(): class_2561 = createComponent(*parts)
    }

    /**
     * Invokes the message type with the given rule and parts.
     *
     * @param validator The rule that caused the message.
     * @param parts The parts associated with the message.
     * @throws IllegalStateException if the number of parts does not match the number of renderers.
     */
    operator fun invoke(validator: Validator<*>?, parts: Array<T>): ValidationMessage {
        // Each part needs exactly one renderer; for example, two renderers and three parts fail
        // here rather than indexing out of range below.
        check(parts.size == renderers.size)
        // Renderer i renders part i, so parts must come in the same order as the renderers.
        return Msg(validator?.key, Array(parts.size) { renderers[it](parts[it]) })
    }
}
