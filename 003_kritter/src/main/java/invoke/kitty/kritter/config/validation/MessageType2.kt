/*
 * Builds two-argument validation messages; each argument goes through its own renderer, toString
 * by default, and the strings keep a-then-b order everywhere they are used.
 */
package invoke.kitty.kritter.config.validation

import net.minecraft.class_2561
import net.minecraft.class_2960

class MessageType2<A, B>(
    id: class_2960,
    severity: Severity,
    messageString: String,
    private val aRenderer: (A) -> String = { it.toString() },
    private val bRenderer: (B) -> String = { it.toString() }
) : MessageType(id, severity, messageString) {

    operator fun invoke(
        validator: Validator<*>?,
        a: A,
        b: B
    ): ValidationMessage {
        return Msg(validator?.key, aRenderer(a), bRenderer(b))
    }

    private inner class Msg(
        cause: Validator.Key<*, *>?,
        val a: String,
        val b: String,
    ) : ValidationMessage(cause, this@MessageType2) {
        override val messageString by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Pattern "%s must be below %s" with a "7" and b "5" yields "7 must be below 5"; under
            // a race this may run twice but one result is kept.
            this@MessageType2.messageString.format(a, b)
        }

        override fun toComponent(): class_2561 {
            return createComponent(a, b)
        }

        internal override val renderedForSerialization: List<String> get() {
            return listOf(a, b)
        }
    }
}
