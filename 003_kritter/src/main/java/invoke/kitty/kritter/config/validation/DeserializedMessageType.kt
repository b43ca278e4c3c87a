package invoke.kitty.kritter.config.validation

import net.minecraft.class_2960

/**
 * A message type that is reconstructed from a [SerializedMessage].
 */
internal class DeserializedMessageType(
    id: String,
    severity: Severity,
    messageString: String,
) : MessageType(class_2960.method_60654(id), severity, messageString)
