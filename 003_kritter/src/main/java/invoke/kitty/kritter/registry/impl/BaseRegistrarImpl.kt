/*
 * Holds a namespace's entries keyed by registry key and resolves plain names to keys through a
 * cache. It also keeps lazily created sibling registrars for other registries. Calling register on
 * a top-level registrar runs its own doRegister first, then walks its siblings depth-first, each
 * one doing its own work before its own siblings.
 */
package invoke.kitty.kritter.registry.impl

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.RegistryEntry

import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321

sealed class BaseRegistrarImpl<T : Any>(
    override val namespace: String,
    override val registry: class_5321<class_2378<T>>,
    private val isSibling: Boolean
) : Registrar<T> {
    /**
     * Maps a plain name to its built key. Misses are not stored, so a name looked up before its
     * entry exists is rebuilt and found on a later call.
     */
    private val keyCache: MutableMap<String, class_5321<T>> = mutableMapOf()

    protected val entries: MutableMap<class_5321<T>, RegistryEntry<T>> = ConcurrentHashMap()
    protected val siblings = mutableMapOf<class_5321<out class_2378<*>>, BaseRegistrarImpl<*>>()

    final override fun iterator(): Iterator<RegistryEntry<T>> = entries.values.iterator()

    override fun <R : Any> sibling(registry: class_5321<class_2378<R>>): Registrar<R> {
        return siblings.getOrPut(registry) { ImmediateRegistrarImpl(namespace, registry, isSibling = true) } as Registrar<R>
    }

    final override fun get(name: String): RegistryEntry<T>? {
        keyCache[name]?.also { return entries[it] }

        // Only names that resolve to an entry are cached
        val key = class_5321.method_29179(registry, class_2960.method_60655(namespace, name))
        if (key in entries) keyCache[name] = key
        return entries[key]
    }

    final override fun get(key: class_5321<T>): RegistryEntry<T>? = entries[key]

    final override fun register() {
        // Siblings are registered only through their parent's register, so their work always runs
        // after the parent's.
        if (isSibling) throw IllegalStateException("Cannot explicitly call register on a sibling registrar")
        doRegister()
        registerSiblings()
    }

    private fun registerSiblings(): Unit = siblings.values.forEach {
        it.doRegister()
        it.registerSiblings()
    }

    protected abstract fun doRegister()
}
