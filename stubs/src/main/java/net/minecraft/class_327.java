// Stand-in for Minecraft's Font: the client's text renderer (no glyphs behind it).
package net.minecraft;

public class class_327 {
}
