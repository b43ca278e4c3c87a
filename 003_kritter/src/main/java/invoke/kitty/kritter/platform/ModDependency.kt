package invoke.kitty.kritter.platform

/**
 * Representation of a dependency on another mod.
 *
 * @property modId the ID of the other mod
 * @property requestedVersion the version requested by the dependency
 * @property kind the kind of the dependency
 */
@JvmRecord
data class ModDependency internal constructor(
    val modId: String,
    val requestedVersion: String,
    val kind: Kind
) {
    /**
     * Resolves this dependency, returning the dependency mod.
     */
    fun mod() = getModById(modId)

    /**
     * @property soft if this dependency is considered soft, i.e. it's probably
     * not required for the depending mod to run
     */
    enum class Kind(val soft: Boolean) {
        // OPTIONAL and CONFLICTING are soft, while REQUIRED and INCOMPATIBLE are not, so the flag
        // alone doesn't say whether the other mod must be present or absent.
        REQUIRED(soft = false),
        OPTIONAL(soft = true),
        CONFLICTING(soft = true),
        INCOMPATIBLE(soft = false)
    }
}
