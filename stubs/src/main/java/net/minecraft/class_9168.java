// Stand-in for Minecraft's SpawnPlacementType: where on a block a mob may spawn (on the ground, in water...).
package net.minecraft;

public interface class_9168 {
}
