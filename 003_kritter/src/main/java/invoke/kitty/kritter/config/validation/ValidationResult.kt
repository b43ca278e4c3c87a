package invoke.kitty.kritter.config.validation

/**
 * The messages validators gave for a value; none when it passed.
 */
class ValidationResult(val messages: List<ValidationMessage>) {
    /**
     * Whether the value may be set: only when every message's severity loads invalid values.
     * Throws when a message is fatal.
     */
    fun canSetFieldThrowIfFatal(): Boolean {
        val fatal = messages.filter { it.type.severity == Severity.FATAL }
        require(fatal.isEmpty()) { fatal.joinToString("\n") }
        return messages.all { it.type.severity.loadInvalidValue }
    }

    override fun toString(): String = messages.joinToString("\n")

    companion object {
        @JvmField
        val Passed = ValidationResult(emptyList())
    }
}

/**
 * Both results' messages, this one's first.
 */
infix fun ValidationResult.and(other: ValidationResult): ValidationResult = when {
    other.messages.isEmpty() -> this
    messages.isEmpty() -> other
    else -> ValidationResult(messages + other.messages)
}
