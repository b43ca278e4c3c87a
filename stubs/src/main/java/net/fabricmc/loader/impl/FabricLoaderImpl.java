// Stand-in for Fabric Loader: finds every fabric.mod.json on the class path, knows the side, and creates and
// calls the entrypoints the metadata names ("Class", "Class::method" or "Class::field").
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

public final class FabricLoaderImpl {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /** One mod's metadata and where it was found. */
    public record ModEntry(JsonObject metadata, URL root) {
        public String id() {
            return metadata.get("id").getAsString();
        }

        List<String> entrypoints(String key) {
            List<String> values = new ArrayList<>();
            JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(key)) {
                for (JsonElement e : entrypoints.getAsJsonArray(key)) {
                    values.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                }
            }
            return values;
        }
    }

    private final List<ModEntry> mods = new ArrayList<>();
    private ClassLoader gameLoader;
    private final boolean client = !"server".equalsIgnoreCase(System.getProperty("fabric.env", "client"));

    private FabricLoaderImpl() {
    }

    public void load(ClassLoader loader) {
        gameLoader = loader;
        try {
            Enumeration<URL> found = loader.getResources("fabric.mod.json");
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    String s = url.toString();
                    mods.add(new ModEntry(JsonParser.parseReader(reader).getAsJsonObject(), new URL(s.substring(0, s.length() - "fabric.mod.json".length()))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods' metadata", e);
        }
    }

    public boolean isClient() {
        return client;
    }

    public List<ModEntry> mods() {
        return mods;
    }

    /** The mixin configs of every mod, for this side. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (ModEntry mod : mods) {
            if (!mod.metadata().has("mixins")) continue;
            for (JsonElement e : mod.metadata().getAsJsonArray("mixins")) {
                if (!e.isJsonObject()) {
                    configs.add(e.getAsString());
                } else if (!e.getAsJsonObject().has("environment") || e.getAsJsonObject().get("environment").getAsString().equals(client ? "client" : "server")) {
                    configs.add(e.getAsJsonObject().get("config").getAsString());
                }
            }
        }
        return configs;
    }

    /** Creates the entrypoints of every mod under the key, as instances of the type. */
    public <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (ModEntry mod : mods) {
            for (String value : mod.entrypoints(key)) result.add(create(value, type));
        }
        return result;
    }

    public <T> void invoke(String key, Class<T> type, Consumer<T> call) {
        entrypoints(key, type).forEach(call);
    }

    <T> T create(String value, Class<T> type) {
        try {
            String[] parts = value.split("::");
            Class<?> cls = Class.forName(parts[0], true, gameLoader);
            Object instance = null;
            if (!Modifier.isAbstract(cls.getModifiers())) {
                try {
                    instance = cls.getField("INSTANCE").get(null);
                } catch (NoSuchFieldException e) {
                    if (parts.length == 1) instance = cls.getDeclaredConstructor().newInstance();
                }
            }
            if (parts.length == 1) return type.cast(instance);
            for (Field field : cls.getFields()) {
                if (field.getName().equals(parts[1])) return type.cast(field.get(instance));
            }
            for (Method method : cls.getMethods()) {
                if (!method.getName().equals(parts[1])) continue;
                Object target = Modifier.isStatic(method.getModifiers()) ? null : instance;
                return type.cast(Proxy.newProxyInstance(gameLoader, new Class<?>[]{type}, (proxy, m, args) ->
                        m.getDeclaringClass() == Object.class ? m.invoke(value, args) : method.invoke(target, args)));
            }
            throw new IllegalArgumentException("No member " + parts[1] + " in " + parts[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the entrypoint " + value, e);
        }
    }
}
