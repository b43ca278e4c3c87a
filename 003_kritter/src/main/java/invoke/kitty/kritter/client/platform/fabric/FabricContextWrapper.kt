/*
 * Adapts Fabric's model loading plugin context to the ModelLoadingContext interface. Model
 * resolution is a single event, dispatched from a Fabric resolver that is registered when the
 * wrapper is built. Each of the three modifier events is built lazily as a PhasedEvent with one
 * event per Phase. Every per-phase event hooks a Fabric modifier in the matching Fabric phase, and
 * that modifier wraps Fabric's context in a small forwarding class and returns the event's
 * dispatcher result as the new model. Block state resolvers and extra model ids are passed
 * straight to Fabric.
 */
package invoke.kitty.kritter.client.platform.fabric

import invoke.kitty.kritter.client.model.ModelLoadingContext
import invoke.kitty.kritter.events.internal.PhasedEvent
import invoke.kitty.kritter.utils.Either
import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.api.CancellationStrategy
import invoke.kitty.nullevt.api.ReturnValue
import invoke.kitty.nullevt.impl.proxy.FunctionProxyClassEventImpl

import java.lang.invoke.MethodHandles
import java.util.EnumMap

import kotlin.reflect.typeOf

import net.fabricmc.fabric.api.client.model.loading.v1.BlockStateResolver
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver
import net.minecraft.class_1058
import net.minecraft.class_1087
import net.minecraft.class_1088
import net.minecraft.class_1091
import net.minecraft.class_1100
import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_2960
import net.minecraft.class_3665
import net.minecraft.class_4730
import net.minecraft.class_7775

internal class FabricContextWrapper(
    private val context: ModelLoadingPlugin.Context,
) : ModelLoadingContext {

    /**
     * This property must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in declaration order and init reads this event.
     */
    override val resolveModels: Event<ModelLoadingContext.Resolution.(class_2960) -> class_1100?> =
        FunctionProxyClassEventImpl(
            typeOf<ModelLoadingContext.Resolution.(class_2960) -> class_1100?>(),
            MethodHandles.lookup(),
            null,
            CancellationStrategy.NotNull,
            ThreadSafety.SYNCHRONIZED,
            null,
        )

    /**
     * Nothing is registered with Fabric until this property is first read. That first read builds
     * four per-phase events and registers one OnLoad modifier for each of them.
     */
    override val modifyModelsOnLoad: Event<ModelLoadingContext.OnLoad.(@ReturnValue class_1100) -> class_1100> by lazy(LazyThreadSafetyMode.NONE) {
        createModelLoadingEvent<ModelLoadingContext.OnLoad.(@ReturnValue class_1100) -> class_1100, class_1100> { phase, event ->
            context.modifyModelOnLoad().register(phase, ModelModifier.OnLoad { model, context ->
                // top-level models are identified by their model id, all others by their resource id
                val id: Either<class_1091, class_2960> =
                    context.topLevelId()?.let { Either.Left(it) } ?: Either.Right(context.resourceId())
                // The LoadingContext becomes the listeners' receiver, and whatever the dispatcher
                // returns is handed back to Fabric as the model to use from then on.
                event.dispatcher(LoadingContext(id, context), model)
            })
        }
    }

    override val modifyModelsBeforeBake: Event<ModelLoadingContext.OnBake.(@ReturnValue class_1100) -> class_1100> by lazy(LazyThreadSafetyMode.NONE) {
        createModelLoadingEvent<ModelLoadingContext.OnBake.(@ReturnValue class_1100) -> class_1100, class_1100> { phase, event ->
            context.modifyModelBeforeBake().register(phase, ModelModifier.BeforeBake { model, context ->
                val id: Either<class_1091, class_2960> =
                    context.topLevelId()?.let { Either.Left(it) } ?: Either.Right(context.resourceId())
                // Same pattern as on load. The returned unbaked model is what Fabric goes on to
                // bake.
                event.dispatcher(BeforeBakeContext(id, context), model)
            })
        }
    }

    override val modifyModelsAfterBake: Event<ModelLoadingContext.AfterBake.(@ReturnValue class_1087?) -> class_1087?> by lazy(LazyThreadSafetyMode.NONE) {
        createModelLoadingEvent<ModelLoadingContext.AfterBake.(@ReturnValue class_1087?) -> class_1087?, class_1087?> { phase, event ->
            context.modifyModelAfterBake().register(phase, ModelModifier.AfterBake { model, context ->
                val id: Either<class_1091, class_2960> =
                    context.topLevelId()?.let { Either.Left(it) } ?: Either.Right(context.resourceId())
                // Here the model is the baked result and may be null, so listeners can both
                // receive and return null.
                event.dispatcher(AfterBakeContext(id, context), model)
            })
        }
    }

    init {
        // One resolver is registered for the wrapper's lifetime, and each Fabric call gets a fresh
        // ResolutionContext. A null result from the dispatcher is returned to Fabric as "not
        // resolved here".
        context.resolveModel().register(ModelResolver {
            resolveModels.dispatcher(ResolutionContext(it), it.id())
        })
    }

    override fun registerBlockStates(block: class_2248, resolver: ModelLoadingContext.BlockStates.() -> Unit) {
        // Fabric calls this back for the block with its own context. A new wrapper is created each
        // time and becomes the resolver block's receiver.
        context.registerBlockStateResolver(block) {
            resolver(BlockStateResolutionContext(it))
        }
    }

    override fun addModel(id: class_2960) = context.addModels(id)

    override fun addModels(models: Collection<class_2960>) = context.addModels(models)

    /**
     * T is reified so typeOf can produce each event's exact function type. associateWithTo fills
     * an EnumMap keyed by Phase, creating one event per entry in declaration order.
     */
    private inline fun <reified T : Function<R>, R> createModelLoadingEvent(crossinline hookFabricEvent: (phase: class_2960, event: Event<T>) -> Unit): PhasedEvent<T, Phase> {
        val map = Phase.entries.associateWithTo(EnumMap<Phase, Event<T>>(Phase::class.java)) { phase ->
            // new event for each phase, with the same type parameters and stuff
            val event: Event<T> = FunctionProxyClassEventImpl(
                typeOf<T>(),
                MethodHandles.lookup(),
                null,
                null,
                ThreadSafety.SYNCHRONIZED,
                null,
            )
            event.also {
                // The Fabric hook runs right after each event is created. For example, the
                // OVERRIDE entry registers its Fabric modifier under ModelModifier.OVERRIDE_PHASE.
                hookFabricEvent(phase.fabricPhase, it)
            }
        }
        return PhasedEvent(map)
    }

    private enum class Phase(
        val fabricPhase: class_2960,
        val priorityRange: IntRange,
    ) : PhasedEvent.Phase {

        /**
         * The four ranges are contiguous and disjoint and together cover every Int, so appliesTo
         * is true for exactly one phase for any priority. OVERRIDE ends at OVERRIDE_PHASE and
         * DEFAULT starts one above it.
         */
        OVERRIDE(ModelModifier.OVERRIDE_PHASE, Int.MIN_VALUE..ModelLoadingContext.OVERRIDE_PHASE),
        /**
         * The upper bounds are exclusive of the next phase's constant. For example, a priority
         * equal to WRAP_PHASE falls in WRAP, not DEFAULT, and one equal to WRAP_LAST_PHASE falls
         * in WRAP_LAST.
         */
        DEFAULT(ModelModifier.DEFAULT_PHASE, (ModelLoadingContext.OVERRIDE_PHASE + 1)..(ModelLoadingContext.WRAP_PHASE - 1)),
        WRAP(ModelModifier.WRAP_PHASE, ModelLoadingContext.WRAP_PHASE..(ModelLoadingContext.WRAP_LAST_PHASE - 1)),
        WRAP_LAST(ModelModifier.WRAP_LAST_PHASE, ModelLoadingContext.WRAP_LAST_PHASE..Int.MAX_VALUE);

        /**
         * The check uses the closed IntRange, so both endpoints count as inside the phase.
         */
        override fun appliesTo(priority: Int): Boolean = priority in priorityRange
    }

    @JvmRecord
    private data class ResolutionContext(
        val context: ModelResolver.Context
    ) : ModelLoadingContext.Resolution {
        /**
         * Each member forwards to the wrapped Fabric resolver context on every access; nothing is
         * cached.
         */
        override val bakery: class_1088
            get() = context.loader()

        override fun get(id: class_2960): class_1100 = context.getOrLoadModel(id)
    }

    @JvmRecord
    data class LoadingContext(
        override val id: Either<class_1091, class_2960>,
        val context: ModelModifier.OnLoad.Context,
    ) : ModelLoadingContext.OnLoad {
        /**
         * Both the bakery and model lookup go through the OnLoad context, so get loads the model
         * if it is not yet loaded.
         */
        override val bakery: class_1088
            get() = context.loader()

        override fun get(id: class_2960): class_1100 = context.getOrLoadModel(id)
    }

    @JvmRecord
    data class BeforeBakeContext(
        override val id: Either<class_1091, class_2960>,
        val context: ModelModifier.BeforeBake.Context,
    ) : ModelLoadingContext.OnBake {
        /**
         * Only getters that forward to the before-bake context are exposed here. Unlike the
         * loading contexts, there is no model lookup by id.
         */
        override val spriteGetter: java.util.function.Function<class_4730, class_1058>
            get() = context.textureGetter()
        override val settings: class_3665
            get() = context.settings()
        override val baker: class_7775
            get() = context.baker()
        override val bakery: class_1088
            get() = context.loader()
    }

    @JvmRecord
    data class AfterBakeContext(
        override val id: Either<class_1091, class_2960>,
        val context: ModelModifier.AfterBake.Context
    ) : ModelLoadingContext.AfterBake {
        /**
         * The unbaked model that Fabric baked into the model now passing through the after-bake
         * listeners.
         */
        override val sourceModel: class_1100
            get() = context.sourceModel()
        override val spriteGetter: java.util.function.Function<class_4730, class_1058>
            get() = context.textureGetter()
        override val settings: class_3665
            get() = context.settings()
        override val baker: class_7775
            get() = context.baker()

        override val bakery: class_1088
            get() = context.loader()
    }

    @JvmRecord
    private data class BlockStateResolutionContext(
        val context: BlockStateResolver.Context
    ) : ModelLoadingContext.BlockStates {
        override val block: class_2248
            get() = context.block()

        /**
         * The block state is the extension receiver, so listeners assign models with syntax like
         * state.model = x. Reading the property always throws, so it is effectively write-only.
         */
        override var class_2680.model: class_1100
            get() = throw UnsupportedOperationException("Cannot get model of block state")
            set(value) {
                // The receiver state is passed to Fabric together with the assigned model, keying
                // the model to that exact state.
                context.setModel(this, value)
            }

        override val bakery: class_1088
            get() = context.loader()

        /**
         * Delegates to Fabric's getOrLoadModel, just like the other contexts, so a model can be
         * fetched while assigning states.
         */
        override fun get(id: class_2960): class_1100 = context.getOrLoadModel(id)
    }
}
