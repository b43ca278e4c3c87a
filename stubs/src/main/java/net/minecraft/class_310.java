// Stand-in for Minecraft's client: its constructor starts the mods through Fabric's hooks.
package net.minecraft;

import java.io.File;
import net.fabricmc.loader.impl.game.minecraft.Hooks;

public class class_310 {
    public final File field_1697;
    private final Thread thread;

    public class_310(File runDir) {
        this.field_1697 = runDir;
        this.thread = Thread.currentThread();
        Hooks.startClient(runDir, this);
    }
}
