/*
 * Feeds Fabric API client callbacks into Kritter's own event dispatchers. initFapiFeedClient first
 * orders KRITTER_PHASE ahead of Event.DEFAULT_PHASE on each lifecycle, tick and connection event.
 * It then registers one listener per callback in KRITTER_PHASE, so those Kritter dispatchers run
 * before listeners in the default phase. World-render callbacks go through dispatch, which keeps
 * one context object on the level renderer and refreshes it before each stage fires.
 */
package invoke.kitty.kritter.client.platform.fabric

import invoke.kitty.kritter.client.events.ClientConnectionEvents
import invoke.kitty.kritter.client.events.ClientLifecycleEvents.Start
import invoke.kitty.kritter.client.events.ClientLifecycleEvents.Stop
import invoke.kitty.kritter.client.events.ClientTickEvents.EndLevelTick
import invoke.kitty.kritter.client.events.ClientTickEvents.EndTick
import invoke.kitty.kritter.client.events.ClientTickEvents.StartLevelTick
import invoke.kitty.kritter.client.events.ClientTickEvents.StartTick
import invoke.kitty.kritter.client.events.render.LevelRenderEvent as KLevelRender
import invoke.kitty.kritter.inject.ILevelRenderer
import invoke.kitty.kritter.platform.fabric.impl.KRITTER_PHASE
import invoke.kitty.kritter.utils.UnsafeOnServer

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents
import net.fabricmc.fabric.api.event.Event

@Environment(EnvType.CLIENT)
private val HOOKED_EVENTS = listOf(
    ClientLifecycleEvents.CLIENT_STARTED,
    ClientLifecycleEvents.CLIENT_STOPPING,
    ClientTickEvents.START_CLIENT_TICK,
    ClientTickEvents.START_WORLD_TICK,
    ClientTickEvents.END_WORLD_TICK,
    ClientTickEvents.END_CLIENT_TICK,
    ClientPlayConnectionEvents.JOIN,
    ClientPlayConnectionEvents.DISCONNECT,
)

/**
 * Registers on every call, so it must run once per client; a second call would add a duplicate
 * listener to each event and fire every Kritter dispatcher twice.
 */
@UnsafeOnServer
@Environment(EnvType.CLIENT)
fun initFapiFeedClient() {
    // addPhaseOrdering(first, second) makes first run before second; the world-render events are
    // not in HOOKED_EVENTS, so this ordering covers only the eight listed events.
    for (evt in HOOKED_EVENTS)
        evt.addPhaseOrdering(KRITTER_PHASE, Event.DEFAULT_PHASE)

    ClientLifecycleEvents.CLIENT_STARTED.register(KRITTER_PHASE, ClientLifecycleEvents.ClientStarted {
        Start.dispatcher()
    })

    ClientLifecycleEvents.CLIENT_STOPPING.register(KRITTER_PHASE, ClientLifecycleEvents.ClientStopping {
        Stop.dispatcher()
    })

    ClientTickEvents.START_CLIENT_TICK.register(KRITTER_PHASE, ClientTickEvents.StartTick {
        StartTick.dispatcher()
    })

    ClientTickEvents.END_CLIENT_TICK.register(KRITTER_PHASE, ClientTickEvents.EndTick {
        EndTick.dispatcher()
    })

    // The !! throws a NullPointerException inside the Fabric callback instead of passing null to
    // the dispatcher; the connection listeners do the same for handler and client.field_1724.
    ClientTickEvents.START_WORLD_TICK.register(KRITTER_PHASE, ClientTickEvents.StartWorldTick { world ->
        StartLevelTick.dispatcher(world!!)
    })

    ClientTickEvents.END_WORLD_TICK.register(KRITTER_PHASE, ClientTickEvents.EndWorldTick { world ->
        EndLevelTick.dispatcher(world!!)
    })

    ClientPlayConnectionEvents.JOIN.register(KRITTER_PHASE, ClientPlayConnectionEvents.Join { handler, _, client ->
        ClientConnectionEvents.Join.dispatcher(handler!!, client.field_1724!!)
    })

    ClientPlayConnectionEvents.DISCONNECT.register(KRITTER_PHASE, ClientPlayConnectionEvents.Disconnect { handler, client ->
        ClientConnectionEvents.Disconnect.dispatcher(handler!!, client.field_1724!!)
    })

    WorldRenderEvents.AFTER_SETUP.register(KRITTER_PHASE, WorldRenderEvents.AfterSetup {
        dispatch(KLevelRender.AfterSetup, it)
    })

    // Stage names don't line up one to one: BEFORE_ENTITIES drives AfterTerrain, the debug-render
    // hook drives AfterBlockEntities and AFTER_TRANSLUCENT drives AfterParticles.
    WorldRenderEvents.BEFORE_ENTITIES.register(KRITTER_PHASE, WorldRenderEvents.BeforeEntities {
        dispatch(KLevelRender.AfterTerrain, it)
    })

    WorldRenderEvents.AFTER_ENTITIES.register(KRITTER_PHASE, WorldRenderEvents.AfterEntities {
        dispatch(KLevelRender.AfterEntities, it)
    })

    WorldRenderEvents.BEFORE_DEBUG_RENDER.register(KRITTER_PHASE, WorldRenderEvents.DebugRender {
        dispatch(KLevelRender.AfterBlockEntities, it) // "after block entities" fires before debug render
    })

    WorldRenderEvents.AFTER_TRANSLUCENT.register(KRITTER_PHASE, WorldRenderEvents.AfterTranslucent {
        dispatch(KLevelRender.AfterParticles, it) // "after particles" fires after translucent
    })

    WorldRenderEvents.END.register(KRITTER_PHASE, WorldRenderEvents.End {
        dispatch(KLevelRender.End, it)
    })

    // The same object serves as data loader and plugin: the list its load produces is the data its
    // onInitializeModelLoader receives.
    PreparableModelLoadingPlugin.register(KritterModelLoadingPlugin, KritterModelLoadingPlugin)
}

private fun dispatch(stage: KLevelRender, context: WorldRenderContext) {
    val renderer = context.worldRenderer() as ILevelRenderer
    var ctx = renderer.`kritter$getRenderContext`()

    // The first render stage creates the context and stores it on the renderer; later stages reuse
    // that instance, so a listener that keeps it sees whichever stage ran last.
    if (ctx == null) {
        ctx = FabricLevelRenderContextImpl(context)
        renderer.`kritter$setRenderContext`(ctx)
    }

    ctx as FabricLevelRenderContextImpl
    ctx.fabricContext = context
    ctx.stage = stage
    stage.dispatcher(ctx)
}
