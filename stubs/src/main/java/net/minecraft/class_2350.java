// Stand-in for Minecraft's Direction: the block faces the project uses.
package net.minecraft;

public enum class_2350 {
    field_11033,
    field_11036,
    field_11043
}
