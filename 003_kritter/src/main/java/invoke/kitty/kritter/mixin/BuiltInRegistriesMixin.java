/*
 * When the Fabric registry sync module is absent, runs KritterHooks.initialize() in
 * class_7923.method_47476 just before it calls method_47491. BootstrapMixin checks the same mod id
 * the other way, so only one of the two hooks applies.
 */
package invoke.kitty.kritter.mixin;

import com.moulberry.mixinconstraints.annotations.IfModAbsent;

import invoke.kitty.kritter.platform.impl.KritterHooks;

import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModAbsent("fabric-registry-sync-v0")
@Mixin(value = class_7923.class, priority = 800)
public class BuiltInRegistriesMixin {
    @Inject(method = "method_47476()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7923;method_47491()V"))
    private static void initKritter(CallbackInfo ci) {
        KritterHooks.initialize();
    }
}
