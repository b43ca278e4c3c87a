// Stand-in for Minecraft's ModelBakery: loads the top-level models (the block state models and the extra models that
// Fabric's model loading plugins give) and every model they need from models/ JSON, then bakes them, with the plugins'
// resolvers and modifiers applied.
package net.minecraft;

import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1088 {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModelBakery");
    public static final class_2960 field_5374 = class_2960.method_60655("minecraft", "builtin/missing");
    private static final class_3665 IDENTITY = new class_3665() {
    };
    private final class_3300 resourceManager;
    private final ModelLoadingPluginManager plugins;
    private final Map<class_2960, class_1100> field_5376 = new HashMap<>();
    private final Map<class_1091, class_1100> field_5394 = new LinkedHashMap<>();
    private final Map<class_4730, class_1058> sprites = new HashMap<>();

    // Blocks here have no state properties, so each block state model is the block's "" variant.
    public class_1088(class_3300 resourceManager, ModelLoadingPluginManager plugins) {
        this.resourceManager = resourceManager;
        this.plugins = plugins;
        field_5376.put(field_5374, new class_793(null, List.of(), Map.of(), null, null, class_809.field_4301, List.of()));
        plugins.resolveBlockStates(this, (state, model) -> {
            class_1091 id = new class_1091(class_7923.field_41175.method_10221(state.method_26204()), "");
            field_5394.put(id, plugins.modifyModelOnLoad(model, null, id, this));
        });
        for (class_2960 id : plugins.extraModels()) field_5394.put(class_1091.method_61078(id), method_4726(id));
    }

    public class_1100 method_4726(class_2960 id) {
        class_1100 model = field_5376.get(id);
        if (model != null) return model;
        model = plugins.resolveModel(id, this);
        if (model == null) model = method_4718(id);
        model = plugins.modifyModelOnLoad(model, id, null, this);
        field_5376.put(id, model);
        return model;
    }

    // A model file that is missing or fails to load is logged, and the missing model stands in for it.
    private class_1100 method_4718(class_2960 id) {
        Optional<class_3298> resource = resourceManager.method_14486(class_2960.method_60655(id.method_12836(), "models/" + id.method_12832() + ".json"));
        if (resource.isEmpty()) {
            LOGGER.warn("Missing model file for {}", id);
            return field_5376.get(field_5374);
        }
        try (Reader reader = resource.get().method_43039()) {
            return class_793.method_3437(reader);
        } catch (Exception e) {
            LOGGER.warn("Unable to load model {}: {}", id, e.getMessage());
            return field_5376.get(field_5374);
        }
    }

    // Each top-level model baked; one that fails to bake is logged and left out.
    public Map<class_1091, class_1087> method_45876() {
        Map<class_1091, class_1087> baked = new HashMap<>();
        field_5394.forEach((id, model) -> {
            try {
                class_1087 bakedModel = new class_7778(id).bake(model, null, IDENTITY);
                if (bakedModel != null) baked.put(id, bakedModel);
            } catch (Exception e) {
                LOGGER.warn("Unable to bake model {}", id, e);
            }
        });
        return baked;
    }

    private class_1058 sprite(class_4730 material) {
        return sprites.computeIfAbsent(material, m -> new class_1058(m.method_24144(), m.method_24147()));
    }

    public class class_7778 implements class_7775 {
        private final class_1091 topLevelId;

        class_7778(class_1091 topLevelId) {
            this.topLevelId = topLevelId;
        }

        @Override
        public class_1100 method_45872(class_2960 id) {
            return method_4726(id);
        }

        @Override
        public class_1087 method_45873(class_2960 id, class_3665 state) {
            return bake(method_4726(id), id, state);
        }

        // A model baked for a top-level id is known by that id; one baked on request by its resource id.
        private class_1087 bake(class_1100 model, class_2960 resourceId, class_3665 state) {
            class_1091 top = resourceId == null ? topLevelId : null;
            model = plugins.modifyModelBeforeBake(model, new ModelLoadingPluginManager.BakeContext(resourceId, top, model, class_1088.this::sprite, state, this, class_1088.this));
            model.method_45785(class_1088.this::method_4726);
            class_1087 baked = model.method_4753(this, class_1088.this::sprite, state);
            return plugins.modifyModelAfterBake(baked, new ModelLoadingPluginManager.BakeContext(resourceId, top, model, class_1088.this::sprite, state, this, class_1088.this));
        }
    }
}
