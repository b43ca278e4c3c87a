// Stand-in for the nullevt library's cancellation strategies and @ReturnValue.
package invoke.kitty.nullevt.api

/** Decides whether a listener's result ends the dispatch; that result is then the dispatcher's. */
interface CancellationStrategy<in T> {
    fun cancels(result: T): Boolean

    class ForObject<T>(private val predicate: (T) -> Boolean) : CancellationStrategy<T> {
        override fun cancels(result: T) = predicate(result)
    }

    object NotNull : CancellationStrategy<Any?> {
        override fun cancels(result: Any?) = result != null
    }

    object ForFalse : CancellationStrategy<Boolean> {
        override fun cancels(result: Boolean) = !result
    }
}

/** Marks the parameter that takes the previous listener's result; the last result is the dispatcher's. */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReturnValue
