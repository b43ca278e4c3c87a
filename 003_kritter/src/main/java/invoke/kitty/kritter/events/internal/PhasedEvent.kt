package invoke.kitty.kritter.events.internal

import invoke.kitty.nullevt.Event

/**
 * An event made of one event per phase: a listener joins the first phase that [applies to][Phase.appliesTo]
 * its priority. Each phase's event is dispatched on its own, by whoever runs that phase.
 */
class PhasedEvent<T, P : PhasedEvent.Phase>(private val events: Map<P, Event<T>>) : Event<T> {
    override val dispatcher: T
        get() = throw UnsupportedOperationException("A phased event is dispatched through the event of each phase")

    override fun subscribe(priority: Int, listener: T) {
        events.entries.first { it.key.appliesTo(priority) }.value.subscribe(priority, listener)
    }

    interface Phase {
        fun appliesTo(priority: Int): Boolean
    }
}
