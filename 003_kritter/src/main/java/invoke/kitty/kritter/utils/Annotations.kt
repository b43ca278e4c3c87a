package invoke.kitty.kritter.utils

/**
 * Registry API whose shape may still change; callers opt in.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalRegistryApi

/**
 * Reaches client-only classes, so it must not run on a dedicated server.
 */
@MustBeDocumented
annotation class UnsafeOnServer
