/*
 * When the Fabric registry sync module is loaded, runs KritterHooks.initialize() inside
 * class_2966.method_12851.
 */
package invoke.kitty.kritter.mixin;

import com.moulberry.mixinconstraints.annotations.IfModLoaded;

import invoke.kitty.kritter.platform.impl.KritterHooks;

import net.minecraft.class_2966;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("fabric-registry-sync-v0")
@Mixin(value = class_2966.class, priority = 500)
public class BootstrapMixin {
    /**
     * Injected at the GETSTATIC read of field_44781 with no ordinal, so the hook runs before each
     * read of that AtomicLong in method_12851.
     */
    @Inject(method = "method_12851()V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_2966;field_44781:Ljava/util/concurrent/atomic/AtomicLong;", opcode = Opcodes.GETSTATIC))
    private static void initKritter(CallbackInfo ci) {
        KritterHooks.initialize();
    }
}
