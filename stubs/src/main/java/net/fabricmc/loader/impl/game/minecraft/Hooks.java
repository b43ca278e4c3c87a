// Stand-in for Fabric Loader's game hooks: the game calls these as it starts, and they run the entrypoints.
package net.fabricmc.loader.impl.game.minecraft;

import java.io.File;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class Hooks {
    private Hooks() {
    }

    /**
     * runDir and gameInstance are ignored here; the real hooks hand them to the loader first.
     */
    public static void startClient(File runDir, Object gameInstance) {
        FabricLoaderImpl.INSTANCE.invoke("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invoke("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static void startServer(File runDir, Object gameInstance) {
        FabricLoaderImpl.INSTANCE.invoke("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invoke("server", DedicatedServerModInitializer.class, DedicatedServerModInitializer::onInitializeServer);
    }
}
