/*
 * Tag membership and holder checks. Every contains form ends in method_40220 on a class_6880. A
 * RegistryEntry supplies its holder. A class_5321, class_2960 or raw value is first looked up in
 * the registry found under the tag's comp_326. A missing entry gives false, but a registry absent
 * from class_7923.field_41167 makes orElseThrow throw.
 */
package invoke.kitty.kritter.utils.extensions

import invoke.kitty.kritter.registry.api.entry.RegistryEntry

import java.util.function.Predicate

import kotlin.jvm.optionals.getOrNull

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_6862
import net.minecraft.class_6880
import net.minecraft.class_7923

fun <T : Any> class_6862<T>.contains(holder: class_6880<out T>) = holder.method_40220(this)

fun <T : Any> class_6862<T>.contains(entry: RegistryEntry<out T>): Boolean {
    // A null holder yields false.
    return entry.holder?.let { this.contains(it) } ?: false
}

fun <T : Any> class_6862<T>.contains(key: class_5321<T>): Boolean {
    val registry = getRealRegistry()
    return (registry.method_40264(key).getOrNull()?.method_40220(this) ?: false)
}

fun <T : Any> class_6862<T>.contains(id: class_2960): Boolean {
    // The key is built in the tag's own registry, so the id is only looked up there.
    val resourceKey = class_5321.method_29179(this.comp_326(), id)
    return this.contains(resourceKey)
}

fun <T : Any> class_6862<T>.contains(value: T): Boolean {
    val registry = getRealRegistry()
    // A value not in the registry gives an empty Optional and so returns false.
    return registry.method_29113(value).getOrNull()?.let { this.contains(it) } ?: false
}

fun <T : Any> class_6880<out T>.isOf(key: class_5321<T>) = this.method_40225(key)

/**
 * The star projection lets any class_6880 be checked against a bare class_2960.
 */
fun class_6880<*>.isOf(id: class_2960) = this.method_40226(id)

fun <T : Any> class_6880<out T>.matches(predicate: Predicate<in class_5321<T>>) = this.method_40224(predicate)

// Resolves the registry the tag refers to from the root registry of registries.
@Suppress("UNCHECKED_CAST")
private fun <T : Any> class_6862<T>.getRealRegistry() = class_7923.field_41167
    .method_17966(this.comp_326().id).orElseThrow() as class_2378<T>
