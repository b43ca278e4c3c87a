package invoke.kitty.kritter.config.validation

import invoke.kitty.kritter.utils.component.translatable
import net.minecraft.class_2561
import net.minecraft.class_2960

/**
 * A variant of [MessageType] that has no associated parts or variables.
 *
 * That is, a static message with no arguments. This makes it so no additional parts need provided to
 * construct fully formatted messages.
 *
 * @see MessageTypeN
 */
class MessageType0(
    id: class_2960,
    severity: Severity,
    messageString: String,
) : MessageType(id, severity, messageString) {
    /**
     * Represents a message of this type.
     *
     * @param cause The key of the rule, if the cause of the validation result.
     */
    internal inner class Msg(cause: Validator.Key<*, *>?) : ValidationMessage(cause, this@MessageType0) {
        /**
         * With no parts the raw string is returned without format, so a literal % stays as
         * written.
         */
        override val messageString: String
            get() = this@MessageType0.messageString

        /**
         * Translated with no arguments, using the same key prefix that createComponent builds for
         * types with parts.
         */
        override fun toComponent(): class_2561 =
            this@MessageType0.id.method_42093("config.validation").translatable()
                .method_27692(this@MessageType0.severity.formatting())
    }

    /**
     * Invokes the message type with the given rule.
     *
     * @param validator The rule that caused the message.
     */
    operator fun invoke(validator: Validator<*>?): ValidationMessage = Msg(validator?.key)
}
