package invoke.kitty.kritter.client.events.render

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent

/**
 * Fires after the level renderer has reloaded all its chunks.
 */
@JvmField
val ReloadLevelRendererEvent: Event<() -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)

/**
 * Fires after the level renderer was resized to the new window size.
 */
@JvmField
val ResizeLevelRendererEvent: Event<(width: Int, height: Int) -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)
