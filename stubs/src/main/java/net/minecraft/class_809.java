// Stand-in for Minecraft's ItemTransforms: an item's transform for each display context, read from model JSON.
package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Map;

public class class_809 {
    public static final class_809 field_4301 = new class_809(new EnumMap<>(class_811.class));
    private final Map<class_811, class_804> transforms;

    public class_809(Map<class_811, class_804> transforms) {
        this.transforms = transforms;
    }

    public class_804 method_3503(class_811 context) {
        return transforms.getOrDefault(context, class_804.field_4284);
    }

    public boolean method_3504(class_811 context) {
        return transforms.containsKey(context);
    }

    // A left hand without its own transform takes the right hand's.
    public static class class_810 implements JsonDeserializer<class_809> {
        @Override
        public class_809 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            Map<class_811, class_804> transforms = new EnumMap<>(class_811.class);
            // Reads every context's key, "none" included; Minecraft's reader skips "none", so a
            // model's "none" entry is returned for that context only here.
            for (class_811 display : class_811.values()) {
                if (object.has(display.method_15434())) transforms.put(display, context.deserialize(object.get(display.method_15434()), class_804.class));
            }
            if (!transforms.containsKey(class_811.field_4323) && transforms.containsKey(class_811.field_4320))
                transforms.put(class_811.field_4323, transforms.get(class_811.field_4320));
            if (!transforms.containsKey(class_811.field_4321) && transforms.containsKey(class_811.field_4322))
                transforms.put(class_811.field_4321, transforms.get(class_811.field_4322));
            return new class_809(transforms);
        }
    }
}
