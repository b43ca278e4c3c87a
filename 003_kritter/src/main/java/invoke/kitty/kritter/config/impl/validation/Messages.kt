/*
 * Holds message types for config errors; its one type reports an exception met while receiving a
 * config.
 */
package invoke.kitty.kritter.config.impl.validation

import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.config.validation.MessageType1
import invoke.kitty.kritter.config.validation.Severity

object Messages {
    /**
     * Renders the exception's message, or its toString when the message is null.
     */
    @JvmField
    val ERROR_RECEIVING_CONFIG = MessageType1<Exception>(
        Kritter.modId("error_receiving_config"), Severity.ERROR, "Error receiving config: %s"
    ) { it.message ?: it.toString() }
}
