// Stand-in for Minecraft's LevelRenderer: draws a frame of the level through the entity and block entity renderers,
// firing Fabric's world render events at each stage.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.impl.client.rendering.WorldRenderContextImpl;
import org.joml.Matrix4f;

public class class_761 {
    private final class_898 field_4109;
    private final class_824 field_27741;
    private final class_4599 field_20951;
    public final Set<class_2586> field_4076 = new HashSet<>();
    private class_638 field_4085;

    public class_761(class_898 entityRenderDispatcher, class_824 blockEntityRenderDispatcher, class_4599 renderBuffers) {
        this.field_4109 = entityRenderDispatcher;
        this.field_27741 = blockEntityRenderDispatcher;
        this.field_20951 = renderBuffers;
    }

    public void method_3244(class_638 level) {
        this.field_4085 = level;
        field_4076.clear();
        if (level != null) method_3279();
    }

    // With no render sections or GL targets here, reloading and resizing have nothing to rebuild.
    public void method_3279() {
    }

    public void method_3242(int width, int height) {
    }

    public void method_22710(class_9779 deltaTracker, class_4184 camera, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        float partialTick = deltaTracker.method_60637(false);
        class_243 cam = camera.method_19326();
        class_4587 poseStack = new class_4587();
        class_4597 buffers = field_20951.method_23000();
        WorldRenderContext context = new WorldRenderContextImpl(this, poseStack, deltaTracker, camera, positionMatrix, projectionMatrix,
                field_4085, buffers, new class_4604(positionMatrix, projectionMatrix));
        // Only these six events fire here; with Fabric in the game, START, the block outline
        // events and LAST also fire.
        WorldRenderEvents.AFTER_SETUP.invoker().afterSetup(context);
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(context);
        // Every entity with a renderer is drawn at its current position, with no frustum check and
        // no interpolation between ticks as the game does.
        for (class_1297 entity : field_4085.method_18112()) {
            // Every entity gets the same fixed light value here, where the game looks up the light
            // at each entity's position.
            if (field_4109.method_3953(entity) != null) field_4109.method_3954(entity, entity.method_23317() - cam.field_1352,
                    entity.method_23318() - cam.field_1351, entity.method_23321() - cam.field_1350, entity.method_36454(), partialTick, poseStack, buffers, 15728880);
        }
        for (class_2586 blockEntity : field_4076) field_27741.method_3555(blockEntity, partialTick, poseStack, buffers);
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
        WorldRenderEvents.BEFORE_DEBUG_RENDER.invoker().beforeDebugRender(context);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context);
        WorldRenderEvents.END.invoker().onEnd(context);
    }
}
