// Stand-in for Fabric Loader's game class loader: it defines game and mod classes itself and passes
// their bytes through Mixin's transformer; libraries and the loader itself come from the parent.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;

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

    /** The loader the game runs in: the system class loader when the JVM was started with it, else a new one. */
    public static TransformingClassLoader get() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        return system instanceof TransformingClassLoader loader ? loader : Holder.OWN;
    }

    private static final class Holder {
        static final TransformingClassLoader OWN = new TransformingClassLoader(TransformingClassLoader.class.getClassLoader());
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
        return defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(new CodeSource(codeSource(url, name), (Certificate[]) null), null));
    }

    private static URL codeSource(URL url, String name) {
        try {
            String s = url.toString();
            if (s.startsWith("jar:")) return new URL(s.substring(4, s.indexOf("!/")));
            return new URL(s.substring(0, s.length() - (name.replace('.', '/') + ".class").length()));
        } catch (IOException e) {
            return url;
        }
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
