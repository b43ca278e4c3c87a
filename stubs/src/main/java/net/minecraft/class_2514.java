// Stand-in for Minecraft's NumericTag: an NBT tag holding a number.
package net.minecraft;

public interface class_2514 extends class_2520 {
	Number getAsNumber();
}
