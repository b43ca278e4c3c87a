/*
 * Builds a validator key that hands out one stored validator and passes incompatibilities straight
 * through.
 */
package invoke.kitty.kritter.config.validation

/**
 * Both factory lambdas return singletonInstance, so every call to this key yields that same
 * object, never a new one.
 */
abstract class SingletonValidatorKey<V : Validator<*>>(
    internal val singletonInstance: V,
    translationKey: String,
    vararg incompatibilities: Validator.Key<*, *>,
) : Validator.Key<V, V>(
    translationKey,
    { singletonInstance },
    { singletonInstance },
    *incompatibilities,
)
