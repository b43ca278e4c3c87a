/*
 * Makes class_793 implement IBlockModel with two per-instance fields, one for the model override
 * and one for the render type. The four methods read and write these fields directly, with no
 * checks.
 */
package invoke.kitty.kritter.mixin.client;

import invoke.kitty.kritter.inject.IBlockModel;
import invoke.kitty.kritter.registry.block.BlockRenderType;

import net.minecraft.class_1100;
import net.minecraft.class_793;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_793.class)
public class BlockModelMixin implements IBlockModel {
    /**
     * Starts as null, so a model with no override set reports none.
     */
    @Unique private class_1100 kritter$override = null;
    /**
     * Null until kritter$setRenderType is called; null can also be stored explicitly to clear it.
     */
    @Unique private BlockRenderType kritter$renderType = null;

    @Override
    public void kritter$setModelOverride(@Nullable class_1100 model) {
        kritter$override = model;
    }

    @Override
    public @Nullable class_1100 kritter$getModelOverride() {
        return kritter$override;
    }

    @Override
    public void kritter$setRenderType(@Nullable BlockRenderType renderType) {
        kritter$renderType = renderType;
    }

    @Override
    public @Nullable BlockRenderType kritter$getRenderType() {
        return kritter$renderType;
    }
}
