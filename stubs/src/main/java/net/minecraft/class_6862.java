// Stand-in for Minecraft's TagKey: a tag's registry and id.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
}
