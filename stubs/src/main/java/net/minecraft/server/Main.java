// Stand-in for Minecraft's dedicated server main: bootstraps the registries, starts the server on the class path's
// data, runs a few ticks and stops, printing one line for each step.
package net.minecraft.server;

import java.io.File;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.game.minecraft.Hooks;
import net.minecraft.class_2966;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) {
		File runDir = new File(args.length > 0 ? args[0] : "run");
		class_2966.method_12851();
		System.out.println("[game] registries bootstrapped in " + class_2966.field_44781.get() + " ms");
		MinecraftServer server = new MinecraftServer(class_3300.fromClassPath(class_3264.field_14190, Main.class.getClassLoader()));
		Hooks.startServer(runDir, server);
		System.out.println("[game] mods initialised: " + FabricLoaderImpl.INSTANCE.mods().stream().map(FabricLoaderImpl.ModEntry::id).toList());
		server.start();
		System.out.println("[game] dedicated server started in " + runDir);
		for (int i = 0; i < 3; i++) server.tick();
		System.out.println("[game] server ticked 3 times");
		server.stop();
		System.out.println("[game] server stopped");
	}
}
