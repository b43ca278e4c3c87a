// Stand-in for Minecraft's ItemOverride: the model an item uses when its properties reach the given values.
package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_799 {
    private final class_2960 field_4250;
    private final List<class_5826> field_4249;

    public class_799(class_2960 model, List<class_5826> predicates) {
        this.field_4250 = model;
        this.field_4249 = List.copyOf(predicates);
    }

    public class_2960 method_3472() {
        return field_4250;
    }

    public Stream<class_5826> method_33690() {
        return field_4249.stream();
    }

    public record class_5826(class_2960 method_33692, float method_33693) {
    }

    public static class class_800 implements JsonDeserializer<class_799> {
        @Override
        public class_799 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            if (!object.has("model")) throw new JsonSyntaxException("Missing model, expected to find a string");
            List<class_5826> predicates = new ArrayList<>();
            if (object.has("predicate")) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("predicate").entrySet())
                    predicates.add(new class_5826(class_2960.method_60654(entry.getKey()), entry.getValue().getAsFloat()));
            }
            return new class_799(class_2960.method_60654(object.get("model").getAsString()), predicates);
        }
    }
}
