/*
 * Attaches an optional model override and an optional render type to a block model object. Each
 * setter stores the value that its getter returns, and null means none.
 */
package invoke.kitty.kritter.inject;

import invoke.kitty.kritter.registry.block.BlockRenderType;

import net.minecraft.class_1100;

import org.jetbrains.annotations.Nullable;

public interface IBlockModel {
    void kritter$setModelOverride(@Nullable class_1100 model);

    @Nullable
    class_1100 kritter$getModelOverride();

    void kritter$setRenderType(@Nullable BlockRenderType renderType);

    @Nullable
    BlockRenderType kritter$getRenderType();
}
