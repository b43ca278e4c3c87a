// Stand-in for Fabric Loader: finds every fabric.mod.json on the class path, knows the side and directories,
// answers the loader API, and creates and calls the entrypoints the metadata names ("Class", an object or a class
// with a no-argument constructor, or "Class::staticMethod").
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.api.metadata.CustomValue;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /** One mod's metadata and where it was found: its container, metadata and origin at once. */
    public record ModEntry(JsonObject metadata, Path root) implements ModContainer, ModMetadata, ModOrigin {
        public String id() {
            return metadata.get("id").getAsString();
        }

        private String text(String key, String fallback) {
            return metadata.has(key) ? metadata.get(key).getAsString() : fallback;
        }

        @Override public ModMetadata getMetadata() { return this; }
        @Override public List<Path> getRootPaths() { return List.of(root); }
        @Override public ModOrigin getOrigin() { return this; }
        /**
         * There is no nesting here, while the real loader tracks mods inside other mods' jars.
         */
        @Override public Optional<ModContainer> getContainingMod() { return Optional.empty(); }
        @Override public Collection<ModContainer> getContainedMods() { return List.of(); }

        @Override
        public Optional<Path> findPath(String file) {
            Path path = root.resolve(file);
            return Files.exists(path) ? Optional.of(path) : Optional.empty();
        }
        @Override public Kind getKind() { return Kind.PATH; }
        @Override public List<Path> getPaths() { return List.of(root); }
        @Override public String getId() { return id(); }
        /**
         * A missing version becomes 0.0.0 here; the real loader requires one.
         */
        @Override public Version getVersion() { String version = text("version", "0.0.0"); return () -> version; }
        @Override public String getName() { return text("name", id()); }
        @Override public String getDescription() { return text("description", ""); }

        @Override
        public Optional<String> getIconPath(int size) {
            // The size is ignored and icon must be a string; the real loader also takes a
            // size-to-path map and picks the closest size.
            return Optional.ofNullable(metadata.has("icon") ? metadata.get("icon").getAsString() : null);
        }

        @Override
        public Map<String, CustomValue> getCustomValues() {
            return metadata.has("custom") ? new JsonValue(metadata.get("custom")).getAsObject() : Map.of();
        }

        @Override
        public Collection<ModDependency> getDependencies() {
            List<ModDependency> dependencies = new ArrayList<>();
            String[] keys = {"depends", "recommends", "suggests", "conflicts", "breaks"};
            for (int i = 0; i < keys.length; i++) {
                if (!metadata.has(keys[i])) continue;
                ModDependency.Kind kind = ModDependency.Kind.values()[i];
                for (Map.Entry<String, JsonElement> e : metadata.getAsJsonObject(keys[i]).entrySet()) {
                    dependencies.add(new Dependency(kind, e.getKey(), e.getValue().getAsString()));
                }
            }
            return dependencies;
        }

        List<String> entrypoints(String key) {
            List<String> values = new ArrayList<>();
            JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(key)) {
                for (JsonElement e : entrypoints.getAsJsonArray(key)) {
                    values.add(e.getAsString());
                }
            }
            return values;
        }
    }

    private record Dependency(Kind getKind, String getModId, String getVersionRange) implements ModDependency {
    }

    private record JsonValue(JsonElement json) implements CustomValue {
        @Override
        public CvType getType() {
            if (json.isJsonObject()) return CvType.OBJECT;
            if (json.isJsonArray()) return CvType.ARRAY;
            if (json.isJsonNull()) return CvType.NULL;
            return json.getAsJsonPrimitive().isString() ? CvType.STRING : json.getAsJsonPrimitive().isNumber() ? CvType.NUMBER : CvType.BOOLEAN;
        }

        @Override
        public Map<String, CustomValue> getAsObject() {
            Map<String, CustomValue> values = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> values.put(e.getKey(), new JsonValue(e.getValue())));
            return values;
        }

        @Override
        public List<CustomValue> getAsArray() {
            List<CustomValue> values = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> values.add(new JsonValue(e)));
            return values;
        }

        @Override public String getAsString() { return json.getAsString(); }
        @Override public Number getAsNumber() { return json.getAsNumber(); }
        @Override public boolean getAsBoolean() { return json.getAsBoolean(); }
    }

    private record Container<T>(T getEntrypoint, ModContainer getProvider) implements EntrypointContainer<T> {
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
                    String location = url.toString();
                    // Mods come only from fabric.mod.json files on the class path, with no
                    // duplicate-id check and no built-in mods such as minecraft or java, unlike
                    // the real loader.
                    mods.add(new ModEntry(JsonParser.parseReader(reader).getAsJsonObject(), root(URI.create(location.substring(0, location.length() - "fabric.mod.json".length())))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods' metadata", e);
        }
    }

    private static Path root(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) return Paths.get(uri);
        try {
            return FileSystems.getFileSystem(uri).getPath("/");
        } catch (FileSystemNotFoundException e) {
            return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        }
    }

    public boolean isClient() {
        return client;
    }

    @Override
    public EnvType getEnvironmentType() {
        return client ? EnvType.CLIENT : EnvType.SERVER;
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public Path getGameDir() {
        return Paths.get(System.getProperty("fabric.gameDir", "run")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    @Override
    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(m -> m.id().equals(id)).map(m -> (ModContainer) m).findFirst();
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return List.copyOf(mods);
    }

    @Override
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> result = new ArrayList<>();
        for (ModEntry mod : mods) {
            // New entrypoint objects are made on every call; the real loader reuses each entry's
            // instance.
            for (String value : mod.entrypoints(key)) result.add(new Container<>(create(value, type), mod));
        }
        return result;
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

    public <T> void invoke(String key, Class<T> type, Consumer<T> call) {
        // The first failing entrypoint stops the rest; the real loader runs them all and then
        // throws with every failure collected.
        getEntrypointContainers(key, type).forEach(c -> call.accept(c.getEntrypoint()));
    }

    <T> T create(String value, Class<T> type) {
        try {
            // Unlike the real default adapter, a bare class first tries a public static INSTANCE
            // field, and the name after :: must be a public no-argument static method, never a
            // field.
            String[] parts = value.split("::");
            Class<?> cls = Class.forName(parts[0], true, gameLoader);
            if (parts.length == 1) {
                try {
                    return type.cast(cls.getField("INSTANCE").get(null));
                } catch (NoSuchFieldException e) {
                    return type.cast(cls.getDeclaredConstructor().newInstance());
                }
            }
            Method method = cls.getMethod(parts[1]);
            return type.cast(Proxy.newProxyInstance(gameLoader, new Class<?>[]{type}, (proxy, m, args) ->
                    m.getDeclaringClass() == Object.class ? m.invoke(value, args) : method.invoke(null, args)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the entrypoint " + value, e);
        }
    }
}
