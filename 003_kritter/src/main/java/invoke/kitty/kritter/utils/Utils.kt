package invoke.kitty.kritter.utils

import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadOnlyProperty

/**
 * True while Fabric's data generation runs, which sets the fabric-api.datagen property.
 */
val IS_DATAGEN: Boolean = System.getProperty("fabric-api.datagen") != null

/**
 * An extension property whose value is made once per receiver and kept in a map.
 */
fun <R : Any, V : Any> mapBacked(init: R.() -> V): ReadOnlyProperty<R, V> {
    val values = ConcurrentHashMap<R, V>()
    return ReadOnlyProperty { receiver, _ -> values.computeIfAbsent(receiver) { it.init() } }
}
