// Stand-in for Fabric API's FabricSpriteProvider: the sprite set handed to a pending particle factory.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.List;
import net.minecraft.class_1058;
import net.minecraft.class_4002;

public interface FabricSpriteProvider extends class_4002 {
    List<class_1058> getSprites();

    @Override
    default class_1058 method_18138(int age, int lifetime) {
        return getSprites().get(age * (getSprites().size() - 1) / lifetime);
    }
}
