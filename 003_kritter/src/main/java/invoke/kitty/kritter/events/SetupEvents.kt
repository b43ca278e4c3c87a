package invoke.kitty.kritter.events

import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent

/**
 * Fires on the client once every mod has initialized, just after [LateInitEvent].
 */
@JvmField val ClientSetupEvent = newEvent<() -> Unit>(ThreadSafety.SYNCHRONIZED)

/**
 * Fires once every mod has initialized; registry entries run their onSetup callbacks here.
 */
@JvmField val LateInitEvent = newEvent<() -> Unit>(ThreadSafety.SYNCHRONIZED)
