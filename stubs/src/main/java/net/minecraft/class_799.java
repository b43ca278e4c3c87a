// Stand-in for Minecraft's ItemOverride: the model an item uses when its properties reach the given values (the
// stand-in keeps only the model).
package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.lang.reflect.Type;

public class class_799 {
    private final class_2960 field_4250;

    public class_799(class_2960 model) {
        this.field_4250 = model;
    }

    public class_2960 method_3472() {
        return field_4250;
    }

    public static class class_800 implements JsonDeserializer<class_799> {
        @Override
        public class_799 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            if (!object.has("model")) throw new JsonSyntaxException("Missing model, expected to find a string");
            return new class_799(class_2960.method_60654(object.get("model").getAsString()));
        }
    }
}
