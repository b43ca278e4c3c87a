package invoke.kitty.kritter.config.validation

abstract class ValidatorContainer<T> {
    private val added = LinkedHashMap<Validator.Key<*, *>, Validator<in T>>()

    val validators: Map<Validator.Key<*, *>, Validator<in T>>
        get() = added

    /**
     * Adds the validator this key's factories make, with its settings set by [configure]. A key
     * already added, or incompatible with one added, is refused.
     */
    operator fun <V : Validator<in T>, B> Validator.Key<V, B>.invoke(configure: B.() -> Unit = {}) {
        val conflicts = added.keys.filter { it == this || isIncompatibleWith(it) }
        require(conflicts.isEmpty()) { "Validator $translationKey conflicts with ${conflicts.map { it.translationKey }}" }
        added[this] = factory(builder().apply(configure))
    }
}
