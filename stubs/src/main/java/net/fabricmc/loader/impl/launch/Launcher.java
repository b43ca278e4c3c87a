// Stand-in for Fabric Loader's launcher: starts the game's main class inside the transforming class loader.
// The side comes from -Dfabric.env=client|server (client when unset).
package net.fabricmc.loader.impl.launch;

import java.lang.reflect.InvocationTargetException;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Throwable {
        TransformingClassLoader loader = TransformingClassLoader.get();
        Thread.currentThread().setContextClassLoader(loader);
        String main = FabricLoaderImpl.INSTANCE.isClient() ? "net.minecraft.client.main.Main" : "net.minecraft.server.Main";
        try {
            Class.forName(main, true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
