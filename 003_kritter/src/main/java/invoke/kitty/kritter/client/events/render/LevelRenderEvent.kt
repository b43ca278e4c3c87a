package invoke.kitty.kritter.client.events.render

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent

/**
 * The stages of level rendering; each stage is its own event, given the renderer's [LevelRenderContext].
 */
enum class LevelRenderEvent : Event<(context: LevelRenderContext) -> Unit> by newEvent(ThreadSafety.SYNCHRONIZED) {
    AfterSetup,
    AfterTerrain,
    AfterEntities,
    AfterBlockEntities,
    AfterParticles,
    End
}
