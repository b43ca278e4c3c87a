// Stand-in for Fabric API's model loading plugin manager: the registered plugins, prepared and run each time models
// load, and, as their context, the models, block state resolvers, resolvers and modifiers they add.
package net.fabricmc.fabric.impl.client.model.loading;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.fabricmc.fabric.api.client.model.loading.v1.BlockStateResolver;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_1100;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_7775;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each prepare call starts every registered plugin's data load, then builds a fresh manager that
 * the plugins fill as their context, and the model bakery reads that manager through its public
 * hooks. In each modifier event, every listener gets the model the one before it returned, phase
 * by phase from override to wrap-last. Resolver listeners stop at the first non-null model. If any
 * data load fails, the returned future fails and no plugin runs.
 */
public final class ModelLoadingPluginManager implements ModelLoadingPlugin.Context {
    private static final Logger LOGGER = LoggerFactory.getLogger("fabric-model-loading-api-v1");
    private static final List<BiFunction<class_3300, Executor, CompletableFuture<ModelLoadingPlugin>>> PLUGINS = new CopyOnWriteArrayList<>();
    private final Set<class_2960> extraModels = new LinkedHashSet<>();
    private final Map<class_2248, BlockStateResolver> blockStateResolvers = new LinkedHashMap<>();
    private final Event<ModelResolver> resolveModel = EventFactory.createArrayBacked(ModelResolver.class, resolvers -> context -> {
        for (ModelResolver resolver : resolvers) {
            class_1100 model = resolver.resolveModel(context);
            if (model != null) return model;
        }
        return null;
    });
    private final Event<ModelModifier.OnLoad> onLoad = phased(ModelModifier.OnLoad.class, modifiers -> (model, context) -> {
        for (ModelModifier.OnLoad modifier : modifiers) model = modifier.modifyModelOnLoad(model, context);
        return model;
    });
    private final Event<ModelModifier.BeforeBake> beforeBake = phased(ModelModifier.BeforeBake.class, modifiers -> (model, context) -> {
        for (ModelModifier.BeforeBake modifier : modifiers) model = modifier.modifyModelBeforeBake(model, context);
        return model;
    });
    private final Event<ModelModifier.AfterBake> afterBake = phased(ModelModifier.AfterBake.class, modifiers -> (model, context) -> {
        for (ModelModifier.AfterBake modifier : modifiers) model = modifier.modifyModelAfterBake(model, context);
        return model;
    });

    public static void registerPlugin(ModelLoadingPlugin plugin) {
        PLUGINS.add((manager, executor) -> CompletableFuture.completedFuture(plugin));
    }

    public static <T> void registerPlugin(PreparableModelLoadingPlugin.DataLoader<T> loader, PreparableModelLoadingPlugin<T> plugin) {
        PLUGINS.add((manager, executor) -> loader.load(manager, executor).thenApply(data -> context -> plugin.onInitializeModelLoader(data, context)));
    }

    // Every plugin's data is loaded first; then the plugins run in the order they were registered, one that throws
    // being logged and skipped.
    public static CompletableFuture<ModelLoadingPluginManager> prepare(class_3300 manager, Executor executor) {
        List<CompletableFuture<ModelLoadingPlugin>> plugins = PLUGINS.stream().map(plugin -> plugin.apply(manager, executor)).toList();
        return CompletableFuture.allOf(plugins.toArray(CompletableFuture[]::new)).thenApply(done -> {
            ModelLoadingPluginManager context = new ModelLoadingPluginManager();
            for (CompletableFuture<ModelLoadingPlugin> plugin : plugins) {
                try {
                    plugin.join().onInitializeModelLoader(context);
                } catch (Exception e) {
                    LOGGER.error("Failed to initialize model loading plugin", e);
                }
            }
            return context;
        });
    }

    private static <T> Event<T> phased(Class<T> type, Function<T[], T> invoker) {
        Event<T> event = EventFactory.createArrayBacked(type, invoker);
        event.addPhaseOrdering(ModelModifier.OVERRIDE_PHASE, ModelModifier.DEFAULT_PHASE);
        event.addPhaseOrdering(ModelModifier.DEFAULT_PHASE, ModelModifier.WRAP_PHASE);
        event.addPhaseOrdering(ModelModifier.WRAP_PHASE, ModelModifier.WRAP_LAST_PHASE);
        return event;
    }

    @Override
    public void addModels(class_2960... ids) {
        addModels(List.of(ids));
    }

    @Override
    public void addModels(Collection<? extends class_2960> ids) {
        extraModels.addAll(ids);
    }

    @Override
    public void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver) {
        if (blockStateResolvers.putIfAbsent(block, resolver) != null) throw new IllegalArgumentException("Duplicate block state resolver for " + block);
    }

    @Override
    public Event<ModelResolver> resolveModel() {
        return resolveModel;
    }

    @Override
    public Event<ModelModifier.OnLoad> modifyModelOnLoad() {
        return onLoad;
    }

    @Override
    public Event<ModelModifier.BeforeBake> modifyModelBeforeBake() {
        return beforeBake;
    }

    @Override
    public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
        return afterBake;
    }

    // The hooks the model bakery calls.
    public Set<class_2960> extraModels() {
        return extraModels;
    }

    public void resolveBlockStates(class_1088 loader, BiConsumer<class_2680, class_1100> setModel) {
        blockStateResolvers.forEach((block, resolver) -> resolver.resolveBlockStates(new BlockStateContext(block, loader, setModel)));
    }

    public class_1100 resolveModel(class_2960 id, class_1088 loader) {
        return resolveModel.invoker().resolveModel(new ResolverContext(id, loader));
    }

    public class_1100 modifyModelOnLoad(class_1100 model, class_2960 resourceId, class_1091 topLevelId, class_1088 loader) {
        return onLoad.invoker().modifyModelOnLoad(model, new OnLoadContext(resourceId, topLevelId, loader));
    }

    public class_1100 modifyModelBeforeBake(class_1100 model, BakeContext context) {
        return beforeBake.invoker().modifyModelBeforeBake(model, context);
    }

    public class_1087 modifyModelAfterBake(class_1087 model, BakeContext context) {
        return afterBake.invoker().modifyModelAfterBake(model, context);
    }

    private record BlockStateContext(class_2248 block, class_1088 loader, BiConsumer<class_2680, class_1100> models) implements BlockStateResolver.Context {
        @Override
        public void setModel(class_2680 state, class_1100 model) {
            if (state.method_26204() != block) throw new IllegalArgumentException("Attempted to set model for state " + state + " of another block than " + block);
            models.accept(state, model);
        }

        @Override
        public class_1100 getOrLoadModel(class_2960 id) {
            return loader.method_4726(id);
        }
    }

    private record ResolverContext(class_2960 id, class_1088 loader) implements ModelResolver.Context {
        @Override
        public class_1100 getOrLoadModel(class_2960 id) {
            return loader.method_4726(id);
        }
    }

    private record OnLoadContext(class_2960 resourceId, class_1091 topLevelId, class_1088 loader) implements ModelModifier.OnLoad.Context {
        @Override
        public class_1100 getOrLoadModel(class_2960 id) {
            return loader.method_4726(id);
        }
    }

    public record BakeContext(class_2960 resourceId, class_1091 topLevelId, class_1100 sourceModel, Function<class_4730, class_1058> textureGetter,
            class_3665 settings, class_7775 baker, class_1088 loader) implements ModelModifier.BeforeBake.Context, ModelModifier.AfterBake.Context {
    }
}
