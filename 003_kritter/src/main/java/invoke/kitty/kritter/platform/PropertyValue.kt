/*
 * Sealed value tree: Null, Primitive wrapping a non-null value, list-shaped Array, map-shaped
 * Object.
 */
package invoke.kitty.kritter.platform

sealed interface PropertyValue {
    data object Null : PropertyValue

    data class Primitive internal constructor(val value: Any): PropertyValue

    interface Array: PropertyValue, List<PropertyValue>

    interface Object: PropertyValue, Map<String, PropertyValue>
}
