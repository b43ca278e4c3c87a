// Stand-in for Minecraft's FrogVariant: only its type, the entry type of a built-in registry.
package net.minecraft;

public class class_7106 {
}
