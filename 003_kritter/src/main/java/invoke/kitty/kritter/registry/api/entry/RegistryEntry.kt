package invoke.kitty.kritter.registry.api.entry

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.function.Supplier

import kotlin.reflect.KProperty
import kotlin.jvm.optionals.getOrNull

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_6862
import net.minecraft.class_6880
import net.minecraft.class_7923

/**
 * A direct reference to a value inside a registry.
 */
open class RegistryEntry<V> internal constructor(@PublishedApi internal val resourceKey: class_5321<in V>): () -> V, Supplier<V> {
    init {
        // The constructor registers the entry globally, so a second entry for the same key throws.
        check(!ALL_ENTRIES.containsKey(this.resourceKey)) { "Duplicate registry entry ${this.resourceKey}" }
        ALL_ENTRIES[this.resourceKey] = this
    }
    
    /**
     * Volatile so a holder bound on one thread is seen by readers on others.
     */
    @Volatile
    private var _holder: class_6880.class_6883<V>? = null
    
    /** The holder of this value, available anytime after registration */
    @get:JvmName("getHolder")
    val holder: class_6880.class_6883<out V>? get() = this._holder
    
    @Volatile
    private var _value: V? = null
    
    /** Attempts to get the registered value, or null  if not present */
    val value: V? get() {
        this._value?.let { return it }
        // A holder bound before its value was set is resolved here on first read. The
        // compare-and-set from null means the first cached value wins.
        val value = this._holder?.comp_349()?.also { valueUpdater.compareAndSet(this, null, it) } ?: return null
        // if caching the value fails, it was updated by another thread which has the value to return 
        return this._value ?: value
    }
    
    /**
     * Binds a [holder], may only bind once.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun bind(holder: class_6880.class_6883<in V>) {
        // Binding twice throws IllegalStateException.
        check(this._holder == null) { "Registry entry $this already bound" }
        this._holder = holder as class_6880.class_6883<V>
        // The value is cached eagerly only when method_40227() is true, otherwise it is read
        // lazily through value.
        if (holder.method_40227()) { this._value = holder.comp_349() as V? }
    }
    
    /**
     * Shortcut for [get]
     */
    inline operator fun getValue(thisRef: Any?, property: KProperty<*>): V = get()
    
    /** Gets or attempts getting the registered value, throwing an exception if not present */
    override fun get(): V = value ?: throwNotPresent(this)
    
    /**
     * Attempts to get the registered value, throwing an exception if not present
     */
    @Deprecated("Use get() instead")
    fun getOrThrow(): V = get()

    /** Allows destructuring to get the registered value, see Kotlin's destructuring */
    operator fun component1(): V = get()
    
    /**
     * Only exists so RegistryEntry can be used as a supplier and not meant to be used directly, see Supplier
     */
    @Deprecated(
        "Only exists so RegistryEntry can be used as a supplier and not meant to be used directly. " +
            "Use getOrThrow or value instead",
        ReplaceWith("getOrThrow", "invoke.kitty.kritter.registry.api.entry.getOrThrow"), DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin callers. Java and function-typed callers still reach get() through it.
     */
    override fun invoke(): V = get()
    
    /**
     * Equality and hashing depend on the resource key only, so wrappers for one key are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RegistryEntry<*>) return false
        return this.resourceKey == other.resourceKey
    }
    
    override fun hashCode(): Int {
        return 31 * this.resourceKey.hashCode()
    }
    
    override fun toString(): String {
        return "${this.resourceKey.method_41185()}#${this.resourceKey.method_29177()}"
    }
    
    fun isOf(id: class_2960): Boolean {
        return this.resourceKey.method_29177() == id
    }
    
    fun isOf(key: class_5321<in V>): Boolean {
        return this.resourceKey == key
    }
    
    @Suppress("UNCHECKED_CAST")
    fun isIn(tag: class_6862<in V>): Boolean {
        // An unbound entry has a null holder, so this cast throws.
        return (this.holder as class_6880.class_6883<V>).method_40220(tag as class_6862<V>)
    }
    
    companion object {
        private val ALL_ENTRIES = ConcurrentHashMap<class_5321<*>, RegistryEntry<*>>()
        /**
         * Bound to the field by the name "_value", so renaming that field breaks class
         * initialisation.
         */
        private val valueUpdater: AtomicReferenceFieldUpdater<RegistryEntry<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(RegistryEntry::class.java, Any::class.java, "_value")

        internal fun all(): Iterable<RegistryEntry<*>> = ALL_ENTRIES.values

        @Suppress("UNCHECKED_CAST")
        internal fun <T> get(key: class_5321<T>): RegistryEntry<T>? = ALL_ENTRIES[key] as RegistryEntry<T>?

        @Suppress("UNCHECKED_CAST")
        internal fun <T> createExternalWrapper(key: class_5321<T>): RegistryEntry<T> {
            // Null if any lookup step finds nothing.
            val holder = class_7923.field_41167
                .method_17966(key.method_41185()).getOrNull()
                ?.let { it as? class_2378<T> }
                ?.method_40264(key)
                ?.getOrNull()
            // The constructor registers the wrapper; it is removed again when unbound, so a later
            // lookup retries.
            return RegistryEntry<T>(key)
                .apply { if (holder != null) bind(holder) else ALL_ENTRIES.remove(key) }
        }
    }
}
