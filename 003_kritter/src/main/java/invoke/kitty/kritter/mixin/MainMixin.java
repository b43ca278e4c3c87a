/*
 * Injects into the dedicated server's main method so that KritterHooks.setup runs once Fabric
 * Loader's startServer call inside main has returned.
 */
package invoke.kitty.kritter.mixin;

import invoke.kitty.kritter.platform.impl.KritterHooks;

import net.minecraft.server.Main;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Priority 500 is below the Mixin default of 1000, so this mixin is applied before
 * default-priority mixins that target Main.
 */
@Mixin(value = Main.class, priority = 500)
public class MainMixin {
    /**
     * Runs right after the dedicated server's startServer call, so setup follows every mod's init.
     */
    @Inject(
            method = "main([Ljava/lang/String;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/fabricmc/loader/impl/game/minecraft/Hooks;startServer(Ljava/io/File;Ljava/lang/Object;)V",
                    shift = At.Shift.AFTER,
                    ordinal = 0
            )
    )
    @Dynamic("Hooks.startServer() call added by fabric loader")
    private static void afterFabricModInit(String[] args, CallbackInfo ci) {
        // Only the first startServer call is targeted (ordinal 0), so setup runs once per main
        // invocation.
        KritterHooks.setup();
    }
}
