/*
 * Two DSL markers that stop nested builder lambdas from reaching outer receivers implicitly.
 */
package invoke.kitty.kritter.utils.dsl

@DslMarker
annotation class RegistriesDsl

@DslMarker
annotation class ConfigDsl
