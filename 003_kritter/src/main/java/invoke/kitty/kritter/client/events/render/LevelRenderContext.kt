/*
 * Describes the values a level render callback can read for one frame. poseStack, frustum and
 * buffers are nullable, so callers must check them before use.
 */
package invoke.kitty.kritter.client.events.render

import net.minecraft.class_4184
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4604
import net.minecraft.class_638
import net.minecraft.class_761
import net.minecraft.class_9779

import org.joml.Matrix4f

interface LevelRenderContext {
    val stage: LevelRenderEvent
    val level: class_638
    val levelRenderer: class_761
    val poseStack: class_4587?
    val modelViewMatrix: Matrix4f
    val projectionMatrix: Matrix4f
    /**
     * Derived from deltaTracker by calling method_60637(false), so implementers only need to
     * supply deltaTracker unless they override this.
     */
    val partialTick: Float get() = deltaTracker.method_60637(false)
    val deltaTracker: class_9779
    val camera: class_4184
    val frustum: class_4604?
    val buffers: class_4597?
}
