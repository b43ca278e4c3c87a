// Stand-in for Minecraft's ModelManager: on each resource reload, prepares Fabric's model loading plugins, has the
// bakery load and bake the models, and keeps the baked models.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;

public class class_1092 implements class_3302, FabricBakedModelManager {
    private Map<class_1091, class_1087> field_5408 = new HashMap<>();

    @Override
    public CompletableFuture<Void> method_25931(class_3302.class_4045 barrier, class_3300 manager, class_3695 preparationsProfiler, class_3695 reloadProfiler,
            Executor backgroundExecutor, Executor gameExecutor) {
        return ModelLoadingPluginManager.prepare(manager, backgroundExecutor)
                .thenApplyAsync(plugins -> new class_1088(manager, plugins).method_45876(), backgroundExecutor)
                .thenCompose(barrier::method_18352)
                .thenAcceptAsync(models -> field_5408 = models, gameExecutor);
    }

    @Override
    public class_1087 getModel(class_2960 id) {
        return field_5408.get(class_1091.method_61078(id));
    }
}
