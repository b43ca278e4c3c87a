package invoke.kitty.kritter.config.validation

import invoke.kitty.kritter.utils.component.translatable
import kotlinx.serialization.Serializable
import net.minecraft.class_2561
import net.minecraft.class_2960

/**
 * A message type is the global, constant definition of a set of possible messages for a config value.
 *
 * This is generally defined per keyed property via [MessageTypes]. A message type defines
 * the possible means of formatting of the type of issue, effectively describing the class of issue that a
 * [ValidationMessage] represents.
 *
 * Message types may have zero or more variables which are to be filled out by instances of [ValidationMessage].
 * To achieve this, there are different method to invoke a message type in order to construct message instances.
 */
@Serializable(MessageTypeSerializer::class)
sealed class MessageType protected constructor(
    val id: class_2960,
    val severity: Severity,
    internal val messageString: String,
) {
    /**
     * Creates a Text object based on the message type and the provided arguments.
     * It also applies the severity formatting to the text.
     *
     * @param args The arguments to be used for translation.
     * @return The created Text object.
     */
    @Suppress("MagicNumber")
    protected fun createComponent(vararg args: String): class_2561 =
        id.method_42093("config.validation").translatable(*args).method_27692(severity.formatting())
}
