/*
 * Adapts Fabric's WorldRenderContext to Kritter's LevelRenderContext by reading every property
 * from fabricContext at access time rather than copying values. Because dispatch reuses one
 * instance and swaps fabricContext and stage before each render stage, the values reflect the most
 * recent callback.
 */
package invoke.kitty.kritter.client.platform.fabric

import invoke.kitty.kritter.client.events.render.LevelRenderContext
import invoke.kitty.kritter.client.events.render.LevelRenderEvent

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext
import net.minecraft.class_4184
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4604
import net.minecraft.class_638
import net.minecraft.class_761
import net.minecraft.class_9779

import org.joml.Matrix4f

class FabricLevelRenderContextImpl(
    var fabricContext: WorldRenderContext
) : LevelRenderContext {
    /**
     * Assigned by dispatch before each dispatcher call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var stage: LevelRenderEvent

    override val level: class_638
        get() = fabricContext.world()
    override val levelRenderer: class_761
        get() = fabricContext.worldRenderer()
    /**
     * Nullable, like frustum and buffers, so listeners must check for null.
     */
    override val poseStack: class_4587?
        get() = fabricContext.matrixStack()
    override val modelViewMatrix: Matrix4f
        get() = fabricContext.positionMatrix()
    override val projectionMatrix: Matrix4f
        get() = fabricContext.projectionMatrix()
    override val deltaTracker: class_9779
        get() = fabricContext.tickCounter()
    override val partialTick: Float
        get() = deltaTracker.method_60637(true)
    override val camera: class_4184
        get() = fabricContext.camera()
    override val frustum: class_4604?
        get() = fabricContext.frustum()
    override val buffers: class_4597?
        get() = fabricContext.consumers()
}
