// Stand-in for Fabric API's ParticleFactoryRegistry: puts particle providers in the game's particle engine table.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.List;
import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_702;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private static final class_2960 ATLAS = class_2960.method_60655("minecraft", "textures/atlas/particles.png");

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        class_702.field_3835.put(type, factory);
    }

    // The sprite set holds the particle type's own sprite, named by its registry id.
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        List<class_1058> sprites = List.of(new class_1058(ATLAS, class_7923.field_41180.method_10221(type)));
        register(type, factory.create(() -> sprites));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
