// Stand-in for Minecraft's HitResult: what a ray hit.
package net.minecraft;

public abstract class class_239 {
}
