// Stand-in for Fabric Loader's game class loader: it defines game and mod classes itself and passes
// their bytes through Mixin's transformer; libraries and the loader itself come from the parent.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class TransformingClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "com.llamalad7.mixinextras.", "net.fabricmc.loader.", "net.fabricmc.api.", "org.objectweb.asm.", "org.slf4j.", "com.google.",
            "org.jetbrains.", "org.intellij.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "org.apache.maven.", "io.netty.", "org.joml."};

    static {
        registerAsParallelCapable();
    }

    private MixinSupport mixins;
    private boolean starting;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** The loader the game runs in: the JVM is started with it as the system class loader. */
    public static TransformingClassLoader get() {
        return (TransformingClassLoader) ClassLoader.getSystemClassLoader();
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                String path = name.replace('.', '/') + ".class";
                URL url = getParent().getResource(path);
                if (url == null) return super.loadClass(name, resolve);
                loaded = define(name, url);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    /** Module.getResourceAsStream on the classes defined here (kotlin-reflect reads its built-ins so) ends here. */
    @Override
    protected URL findResource(String name) {
        return getParent().getResource(name);
    }

    private Class<?> define(String name, URL url) throws ClassNotFoundException {
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        bytes = mixins().transform(name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** Starts the loader and Mixin on the first game or mod class; classes loaded while it starts pass untransformed. */
    synchronized MixinSupport mixins() {
        if (mixins == null && !starting) {
            starting = true;
            mixins = MixinSupport.start(this);
        }
        return mixins == null ? MixinSupport.NONE : mixins;
    }

    byte[] readClass(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
