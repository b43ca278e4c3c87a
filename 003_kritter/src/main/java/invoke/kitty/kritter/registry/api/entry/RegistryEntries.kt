/*
 * Extension helpers for RegistryEntry. They expose its key and bound holder, with a throw when the
 * entry is unbound, and supply a fallback when no value is present. They also let callers query
 * every created entry as a lazy sequence, narrowed by registry, namespace or tag, and recover the
 * entry behind a delegated property through reflection.
 */
@file:JvmName("RegistryEntries")

package invoke.kitty.kritter.registry.api.entry

import java.util.NoSuchElementException

import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

import net.minecraft.class_2378
import net.minecraft.class_5321
import net.minecraft.class_6862
import net.minecraft.class_6880

inline val <T, V: T> RegistryEntry<out V>.key: class_5321<T> get() = this.resourceKey as class_5321<T>

/**
 * Throws NoSuchElementException until bind has set a holder.
 */
val <T, V: T> RegistryEntry<out V>.holder: class_6880.class_6883<T> get() = this.holder as? class_6880.class_6883<T>
    ?: throwNotPresent(this)

inline fun <V> RegistryEntry<out V>.getOrElse(otherwise: () -> V): V = this.value ?: otherwise()

@get:JvmName("AllRegisteredEntries")
val AllRegisteredEntries: Sequence<RegistryEntry<*>> get() = RegistryEntry.all().asSequence()

fun <T> AllRegisteredEntries(registry: class_5321<out class_2378<T>>) = filterRegistry(AllRegisteredEntries, registry)

fun <T> Sequence<RegistryEntry<out T>>.of(namespace: String) = filterNamespace(this, namespace)

fun <T> Sequence<RegistryEntry<out T>>.tagged(tag: class_6862<in T>): Sequence<RegistryEntry<out T>> = this.filter { it.isIn(tag) }

/**
 * Reuses the entry already created for this key; otherwise createExternalWrapper builds one, which
 * stays unbound when no holder is found.
 */
val <T> class_5321<T>.entry: RegistryEntry<T> get() = RegistryEntry.get(this) ?: RegistryEntry.createExternalWrapper(this)

/**
 * isAccessible lets private delegates be read; a property whose delegate isn't a RegistryEntry,
 * including a null one, throws IllegalArgumentException.
 */
val <T> KProperty0<T>.registryEntry: RegistryEntry<T> get() = apply { isAccessible = true }.getDelegate() as? RegistryEntry<T> ?: throwNotEntry()

context(receiver: R)
/**
 * The context receiver supplies the instance whose delegate is read.
 */
val <R, T> KProperty1<R, T>.registryEntry: RegistryEntry<T> get() = apply { isAccessible = true }.getDelegate(receiver) as? RegistryEntry<T> ?: throwNotEntry()

private fun <T> filterRegistry(entries: Sequence<RegistryEntry<*>>, registry: class_5321<out class_2378<T>>): Sequence<RegistryEntry<T>> {
    @Suppress("UNCHECKED_CAST")
    return entries.filter { it.resourceKey.method_41185() == registry.method_29177() } as Sequence<RegistryEntry<T>>
}

private fun <T> filterNamespace(entries: Sequence<RegistryEntry<out T>>, namespace: String) =
    entries.filter { it.resourceKey.method_29177().method_12836() == namespace }

@PublishedApi
internal fun throwNotPresent(entry: RegistryEntry<*>): Nothing = throw NoSuchElementException("Registry entry not present: " + entry)

private fun throwNotEntry(): Nothing = throw IllegalArgumentException("This property doesn't delegate to a registry entry")
