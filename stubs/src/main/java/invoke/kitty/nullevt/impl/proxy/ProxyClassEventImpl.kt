// Stand-in for the nullevt library's proxy events: the dispatcher is a
// java.lang.reflect.Proxy of the listener interface that calls the listeners in turn.
package invoke.kitty.nullevt.impl.proxy

import invoke.kitty.nullevt.ContextualizedEventRetention
import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.FilteredEvent
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.api.CancellationStrategy
import invoke.kitty.nullevt.api.ReturnValue
import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.function.Predicate
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Without a cancellation strategy every listener runs; with one, the first result it cancels on is returned.
 * With a parameter chained (chainIndex >= 0) each listener gets the previous result there, and the last one is
 * returned; otherwise the dispatcher returns [defaultValue]. Subscribing is synchronized (ThreadSafety.SYNCHRONIZED)
 * and publishes a new listener array that dispatches read without locking.
 */
abstract class ProxyClassEventImpl<T>(
    private val type: Class<*>,
    lookup: MethodHandles.Lookup,
    private val defaultValue: Any?,
    cancellationStrategy: CancellationStrategy<*>?,
    threadSafety: ThreadSafety,
    private val retention: ContextualizedEventRetention?,
    private val chainIndex: Int,
) : FilteredEvent<Any?, T> {
    private class Listener(val priority: Int, val filter: Predicate<Any?>?, val target: Any?)

    @Suppress("UNCHECKED_CAST")
    private val strategy = cancellationStrategy as CancellationStrategy<Any?>?
    private val method = type.methods.single { Modifier.isAbstract(it.modifiers) }
    private val handle = lookup.unreflect(method)
    @Volatile private var listeners = emptyArray<Listener>()
    private val contexts = HashMap<Any?, Event<T>>()
    private val root = View(null) { it.filter == null }

    override val dispatcher: T get() = root.dispatcher

    override fun subscribe(priority: Int, listener: T) = add(Listener(priority, null, listener))

    override fun subscribe(priority: Int, filter: Predicate<Any?>, listener: T) = add(Listener(priority, filter, listener))

    override fun withContext(context: Any?): Event<T> =
        if (retention == null) context(context) else synchronized(contexts) { contexts.getOrPut(context) { context(context) } }

    private fun context(context: Any?) = View(context) { it.filter == null || it.filter.test(context) }

    private fun add(listener: Listener) = synchronized(this) {
        val list = listeners.toMutableList()
        val at = list.indexOfFirst { it.priority > listener.priority }
        list.add(if (at < 0) list.size else at, listener)
        listeners = list.toTypedArray()
    }

    private fun dispatch(selected: Array<Listener>, args: Array<Any?>?): Any? {
        val arguments = args ?: arrayOf()
        for (listener in selected) {
            val result = handle.invokeWithArguments(listener.target, *arguments)
            if (strategy?.cancels(result) == true) return result
            if (chainIndex >= 0) arguments[chainIndex] = result
        }
        return if (chainIndex >= 0) arguments[chainIndex] else defaultValue
    }

    /** The listeners that [accepts] lets through, kept until the listeners change; subscribing here filters on [context]. */
    private inner class View(private val context: Any?, private val accepts: (Listener) -> Boolean) : Event<T> {
        @Volatile private var selected = emptyArray<Listener>() to emptyArray<Listener>()

        @Suppress("UNCHECKED_CAST")
        override val dispatcher = Proxy.newProxyInstance(type.classLoader, arrayOf(type), InvocationHandler { self, called, args ->
            when {
                called == method -> dispatch(current(), args)
                called.name == "equals" -> self === args!![0]
                called.name == "hashCode" -> System.identityHashCode(self)
                else -> "dispatcher of ${type.name}"
            }
        }) as T

        private fun current(): Array<Listener> {
            val all = listeners
            if (selected.first !== all) selected = all to all.filter(accepts).toTypedArray()
            return selected.second
        }

        override fun subscribe(priority: Int, listener: T) = this@ProxyClassEventImpl.subscribe(priority, Predicate.isEqual(context), listener)
    }
}

/** An event over a Kotlin function type: [type] is the listeners' type, the function parameters' own types may carry @ReturnValue. */
class FunctionProxyClassEventImpl<T>(
    type: KType,
    lookup: MethodHandles.Lookup,
    defaultValue: Any?,
    cancellationStrategy: CancellationStrategy<*>?,
    threadSafety: ThreadSafety,
    retention: ContextualizedEventRetention?,
) : ProxyClassEventImpl<T>((type.classifier as KClass<*>).java, lookup, defaultValue, cancellationStrategy, threadSafety, retention, chainIndex(type, cancellationStrategy))

/** An event over a listener interface of the caller's own. */
class CustomProxyClassEventImpl<T>(
    type: Class<T>,
    lookup: MethodHandles.Lookup,
    defaultValue: Any?,
    cancellationStrategy: CancellationStrategy<*>?,
    threadSafety: ThreadSafety,
    retention: ContextualizedEventRetention?,
) : ProxyClassEventImpl<T>(type, lookup, defaultValue, cancellationStrategy, threadSafety, retention,
    type.methods.single { Modifier.isAbstract(it.modifiers) }.annotatedParameterTypes.indexOfFirst { it.isAnnotationPresent(ReturnValue::class.java) })

private fun chainIndex(type: KType, strategy: CancellationStrategy<*>?): Int {
    val parameters = type.arguments.dropLast(1).map { it.type }
    val marked = parameters.indexOfFirst { parameter -> parameter?.annotations.orEmpty().any { it is ReturnValue } }
    if (marked >= 0 || strategy != null) return marked
    // typeOf keeps no type annotations, so a non-cancelling event with a result chains it through the last
    // parameter of the result's class.
    val result = type.arguments.last().type?.classifier
    return if (result == Unit::class) -1 else parameters.indexOfLast { it?.classifier == result }
}
