package invoke.kitty.kritter.inject;

import invoke.kitty.kritter.client.events.render.LevelRenderContext;

import org.jetbrains.annotations.Nullable;

/**
 * Extra per-instance state on class_761, kept by LevelRendererMixin: the render context shared by
 * every level render stage; null until the first stage sets it.
 */
public interface ILevelRenderer {
    @Nullable
    LevelRenderContext kritter$getRenderContext();

    void kritter$setRenderContext(LevelRenderContext context);
}
