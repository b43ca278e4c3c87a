/*
 * Builds three-argument validation messages by rendering each argument to a string when the
 * message is made. The three strings are reused, in order a, b, c, for the formatted text, the
 * component and the serialized list.
 */
package invoke.kitty.kritter.config.validation

import net.minecraft.class_2561
import net.minecraft.class_2960

class MessageType3<A, B, C>(
    id: class_2960,
    severity: Severity,
    messageString: String,
    private val aRenderer: (A) -> String = { it.toString() },
    private val bRenderer: (B) -> String = { it.toString() },
    private val cRenderer: (C) -> String = { it.toString() },
) : MessageType(id, severity, messageString) {

    operator fun invoke(
        validator: Validator<*>?,
        a: A,
        b: B,
        c: C
    ): ValidationMessage {
        return Msg(validator?.key, aRenderer(a), bRenderer(b), cRenderer(c))
    }

    private inner class Msg(
        cause: Validator.Key<*, *>?,
        val a: String,
        val b: String,
        val c: String,
    ) : ValidationMessage(cause, this@MessageType3) {
        override val messageString by lazy(LazyThreadSafetyMode.PUBLICATION) {
            this@MessageType3.messageString.format(a, b, c)
        }

        override fun toComponent(): class_2561 {
            return createComponent(a, b, c)
        }

        internal override val renderedForSerialization: List<String> get() {
            // The list holds the rendered strings, not the raw arguments, so whatever reads it
            // sees only text in a, b, c order.
            return listOf(a, b, c)
        }
    }
}
