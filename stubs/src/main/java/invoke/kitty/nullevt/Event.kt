// Stand-in for the nullevt library's events.
package invoke.kitty.nullevt

import invoke.kitty.nullevt.impl.proxy.FunctionProxyClassEventImpl
import java.lang.invoke.MethodHandles
import java.util.function.Predicate
import kotlin.reflect.typeOf

/** Listeners run by ascending priority, in subscription order within one priority; [dispatcher] runs them. */
interface Event<T> {
    val dispatcher: T

    fun subscribe(priority: Int = 0, listener: T)

    fun calls(listener: T) = subscribe(listener = listener)
}

/** An event whose listeners may carry a filter on a context; [withContext] gives the event as seen in one context. */
interface FilteredEvent<in F, T> : Event<T> {
    fun subscribe(priority: Int = 0, filter: Predicate<@UnsafeVariance F>, listener: T)

    fun withContext(context: F): Event<T>
}

enum class ThreadSafety { SYNCHRONIZED }

/** How an event keeps the per-context events made by withContext: STRONG keeps each one for good. */
enum class ContextualizedEventRetention { STRONG }

inline fun <reified T : Function<*>> newEvent(threadSafety: ThreadSafety): Event<T> {
    val type = typeOf<T>()
    val default = if (type.arguments.last().type?.classifier == Unit::class) Unit else null
    return FunctionProxyClassEventImpl(type, MethodHandles.lookup(), default, null, threadSafety, null)
}
