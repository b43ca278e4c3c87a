/*
 * Hooks the client main class constructor to tell KritterHooks that the client side is starting
 * and to run KritterHooks.setup after Fabric's startClient call. It also drops one crash-report
 * detail while KritterHooks reports the init phase.
 */
package invoke.kitty.kritter.mixin.client;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import invoke.kitty.kritter.platform.impl.KritterHooks;

import java.util.function.Supplier;

import net.minecraft.class_310;
import net.minecraft.class_542;
import net.minecraft.class_6396;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_310.class, priority = 500)
public class MinecraftMixin {
    @Inject(
            method = "<init>(Lnet/minecraft/class_542;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/fabricmc/loader/impl/game/minecraft/Hooks;startClient(Ljava/io/File;Ljava/lang/Object;)V",
                    shift = At.Shift.AFTER,
                    ordinal = 0
            )
    )
    @Dynamic("Hooks.startClient() call added by fabric loader")
    private static void afterFabricModInit(class_542 config, CallbackInfo ci) {
        KritterHooks.setup();
    }

    /**
     * With no ordinal, this fires before every Thread.currentThread() call in the constructor,
     * passing true each time.
     */
    @Inject(
            method = "<init>(Lnet/minecraft/class_542;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Thread;currentThread()Ljava/lang/Thread;"
            )
    )
    private static void startSide(class_542 gameConfig, CallbackInfo ci) {
        KritterHooks.startSide(true);
    }

    /**
     * The expression matches any setDetail call in method_37274 whose key is the literal 'GL
     * Caps', whatever its receiver and value.
     */
    @WrapWithCondition(
            method = "method_37274(Lnet/minecraft/class_6396;Lnet/minecraft/class_310;Lnet/minecraft/class_1076;Ljava/lang/String;Lnet/minecraft/class_315;)Lnet/minecraft/class_6396;",
            at = @At("MIXINEXTRAS:EXPRESSION"))
    @Definition(
            id = "setDetail",
            method = "Lnet/minecraft/class_6396;method_37123(Ljava/lang/String;Ljava/util/function/Supplier;)V"
    )
    @Expression("?.setDetail('GL Caps', ?)")
    private static boolean dontFillIfInit(class_6396 section, String key, Supplier<String> value) {
        // Returning false skips that setDetail call, so the 'GL Caps' entry is left out while
        // KritterHooks.isInitPhase() is true. Outside that phase, the entry is added as usual.
        return !KritterHooks.isInitPhase();
    }
}
