/*
 * Makes class_761 implement ILevelRenderer by holding one LevelRenderContext per instance. It also
 * fires kritter's reload and resize events when method_3279 and method_3242 return.
 */
package invoke.kitty.kritter.mixin.client;

import invoke.kitty.kritter.client.events.render.LevelRenderContext;
import invoke.kitty.kritter.client.events.render.RendererEventsKt;
import invoke.kitty.kritter.inject.ILevelRenderer;

import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin implements ILevelRenderer {
    /**
     * Null until kritter$setRenderContext stores a value; the getter returns whatever was stored
     * last.
     */
    @Unique private LevelRenderContext context;

    @Override
    public @Nullable LevelRenderContext kritter$getRenderContext() {
        return context;
    }

    @Override
    public void kritter$setRenderContext(LevelRenderContext context) {
        this.context = context;
    }

    /**
     * Runs at RETURN, so listeners see the renderer after method_3279 finishes. If that method
     * throws, the event does not fire.
     */
    @Inject(method = "method_3279()V", at = @At("RETURN"))
    private void onReload(CallbackInfo ci) {
        RendererEventsKt.ReloadLevelRendererEvent.getDispatcher().invoke();
    }

    /**
     * The width and height passed to method_3242 are forwarded unchanged to listeners after it
     * returns.
     */
    @Inject(method = "method_3242(II)V", at = @At("RETURN"))
    private void onResize(int width, int height, CallbackInfo ci) {
        RendererEventsKt.ResizeLevelRendererEvent.getDispatcher().invoke(width, height);
    }
}
