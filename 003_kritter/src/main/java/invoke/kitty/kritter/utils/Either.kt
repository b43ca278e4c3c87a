package invoke.kitty.kritter.utils

/**
 * A value that is either a [Left] or a [Right].
 */
sealed interface Either<out L, out R> {
    data class Left<out L>(val left: L) : Either<L, Nothing>

    data class Right<out R>(val right: R) : Either<Nothing, R>
}

/**
 * Marks an encoder or decoder that writes an [Either] as its own value rather than as a dynamic one.
 */
interface PrefersNonDynamicEither
