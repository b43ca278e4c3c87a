// Stand-in for Minecraft's NarratedElementType: the kinds of narrated text.
package net.minecraft;

public enum class_6381 {
    field_33788
}
