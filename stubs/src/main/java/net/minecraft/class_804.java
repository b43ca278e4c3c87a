// Stand-in for Minecraft's ItemTransform: the rotation, translation and scale of a displayed item, read from model JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import org.joml.Vector3f;

/**
 * Only holds the three vectors; Minecraft's class also applies them to a pose stack.
 */
public class class_804 {
    public static final class_804 field_4284 = new class_804(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));
    public final Vector3f field_4287;
    public final Vector3f field_4286;
    public final Vector3f field_4285;

    public class_804(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.field_4287 = rotation;
        this.field_4286 = translation;
        this.field_4285 = scale;
    }

    // Translation is given in sixteenths of a block and kept within 5 blocks; scale within 4.
    public static class class_805 implements JsonDeserializer<class_804> {
        @Override
        public class_804 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            Vector3f translation = vector(object, "translation", new Vector3f()).mul(0.0625F).max(new Vector3f(-5)).min(new Vector3f(5));
            Vector3f scale = vector(object, "scale", new Vector3f(1, 1, 1)).max(new Vector3f(-4)).min(new Vector3f(4));
            return new class_804(vector(object, "rotation", new Vector3f()), translation, scale);
        }

        private static Vector3f vector(JsonObject object, String key, Vector3f fallback) {
            if (!object.has(key)) return fallback;
            JsonArray values = object.getAsJsonArray(key);
            if (values.size() != 3) throw new JsonParseException("Expected 3 " + key + " values, found: " + values.size());
            return new Vector3f(values.get(0).getAsFloat(), values.get(1).getAsFloat(), values.get(2).getAsFloat());
        }
    }
}
