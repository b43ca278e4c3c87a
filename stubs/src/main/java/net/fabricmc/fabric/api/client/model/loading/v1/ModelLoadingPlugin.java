// Stand-in for Fabric API's ModelLoadingPlugin: run each time models load, with a context to add models, resolvers and modifiers.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Collection;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    static void register(ModelLoadingPlugin plugin) {
        ModelLoadingPluginManager.registerPlugin(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(class_2960... ids);

        void addModels(Collection<? extends class_2960> ids);

        void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver);

        Event<ModelResolver> resolveModel();

        Event<ModelModifier.OnLoad> modifyModelOnLoad();

        Event<ModelModifier.BeforeBake> modifyModelBeforeBake();

        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
