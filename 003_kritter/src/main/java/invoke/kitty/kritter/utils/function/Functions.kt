package invoke.kitty.kritter.utils.function

/**
 * Runs this function, if any, then [next]. The receiver may be read through a projection that
 * hides its argument type (e.g. a callback of a `BuilderCallback<T, out V>`), so it is taken as
 * any one-argument function and called with [next]'s argument.
 */
@Suppress("UNCHECKED_CAST")
infix fun <T> ((Nothing) -> Unit)?.andThen(next: (T) -> Unit): (T) -> Unit =
    (this as ((T) -> Unit)?)?.let { first -> { first(it); next(it) } } ?: next
