// Stand-in for Fabric API's WorldRenderContextImpl: the values of one level frame.
package net.fabricmc.fabric.impl.client.rendering;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import org.joml.Matrix4f;

/**
 * An immutable record of nine values, unlike Fabric's reused mutable context.
 */
public record WorldRenderContextImpl(class_761 worldRenderer, class_4587 matrixStack, class_9779 tickCounter, class_4184 camera,
        Matrix4f positionMatrix, Matrix4f projectionMatrix, class_638 world, class_4597 consumers, class_4604 frustum) implements WorldRenderContext {
}
