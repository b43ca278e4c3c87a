// Stand-in for Minecraft's BlockModel: a model read from JSON (the stand-in keeps its parent and display transforms), its
// Gson and its JSON deserializer.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class class_793 implements class_1100 {
    private static final Gson field_4254 = new GsonBuilder().registerTypeAdapter(class_793.class, new class_795())
            .registerTypeAdapter(class_804.class, new class_804.class_805()).registerTypeAdapter(class_809.class, new class_809.class_810())
            .registerTypeAdapter(class_799.class, new class_799.class_800()).create();
    private final class_809 field_4246;
    public final class_2960 field_4247;
    public class_793 field_4253;

    public class_793(class_2960 parentLocation, List<JsonElement> elements, Map<String, String> textureMap, Boolean hasAmbientOcclusion,
            class_4751 guiLight, class_809 transforms, List<class_799> overrides) {
        this.field_4247 = parentLocation;
        this.field_4246 = transforms;
    }

    public static class_793 method_3437(Reader reader) {
        return field_4254.fromJson(reader, class_793.class);
    }

    // Follows the parent ids as far as they lead to block models, stopping at a loop.
    @Override
    public void method_45785(Function<class_2960, class_1100> models) {
        Set<class_793> chain = new HashSet<>();
        for (class_793 model = this; model.field_4247 != null && model.field_4253 == null && chain.add(model); model = model.field_4253) {
            // A missing parent, a loop or a parent that is not a block model ends the walk here
            // and leaves that parent unset; the game links the missing model for the first two and
            // throws for the third.
            if (!(models.apply(model.field_4247) instanceof class_793 parent) || chain.contains(parent)) break;
            model.field_4253 = parent;
        }
    }

    // The model's own transforms, each context it lacks taken from its parents.
    public class_809 method_3446() {
        if (field_4253 == null) return field_4246;
        class_809 inherited = field_4253.method_3446();
        Map<class_811, class_804> transforms = new EnumMap<>(class_811.class);
        for (class_811 context : class_811.values()) {
            if (field_4246.method_3504(context)) transforms.put(context, field_4246.method_3503(context));
            else if (inherited.method_3504(context)) transforms.put(context, inherited.method_3503(context));
        }
        return new class_809(transforms);
    }

    @Override
    public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> spriteGetter, class_3665 state) {
        class_809 transforms = method_3446();
        // The baked model here offers only the transforms, ignoring the baker, sprites and state
        // that the game's bake uses to build geometry.
        return () -> transforms;
    }

    public enum class_4751 {
        field_21859("front"),
        field_21858("side");

        private final String field_21860;

        class_4751(String name) {
            this.field_21860 = name;
        }

        public static class_4751 method_24300(String name) {
            for (class_4751 light : values()) if (light.field_21860.equals(name)) return light;
            throw new IllegalArgumentException("Invalid gui light: " + name);
        }
    }

    public static class class_795 implements JsonDeserializer<class_793> {
        @Override
        public class_793 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return method_3451(json, type, context);
        }

        public class_793 method_3451(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            String parent = object.has("parent") ? object.get("parent").getAsString() : "";
            return new class_793(parent.isEmpty() ? null : class_2960.method_60654(parent), List.of(), Map.of(), null, null,
                    object.has("display") ? context.deserialize(object.get("display"), class_809.class) : class_809.field_4301, List.of());
        }
    }
}
