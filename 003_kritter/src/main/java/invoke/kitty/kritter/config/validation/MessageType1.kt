/*
 * Builds one-argument validation messages; the argument is rendered to a string once, then used
 * for the formatted text, the component and serialization.
 */
package invoke.kitty.kritter.config.validation

import net.minecraft.class_2561
import net.minecraft.class_2960

class MessageType1<A>(
    id: class_2960,
    severity: Severity,
    messageString: String,
    private val aRenderer: (A) -> String = { it.toString() }
) : MessageType(id, severity, messageString) {

    operator fun invoke(
        validator: Validator<*>?,
        a: A
    ): ValidationMessage {
        // Rendering happens here, so later changes to the argument do not reach the message; a
        // null validator gives a null cause.
        return Msg(validator?.key, aRenderer(a))
    }

    private inner class Msg(
        cause: Validator.Key<*, *>?,
        val a: String
    ) : ValidationMessage(cause, this@MessageType1) {
        override val messageString by lazy(LazyThreadSafetyMode.PUBLICATION) {
            this@MessageType1.messageString.format(a)
        }

        override fun toComponent(): class_2561 {
            return createComponent(a)
        }

        internal override val renderedForSerialization: List<String> get() {
            return listOf(a)
        }
    }
}
