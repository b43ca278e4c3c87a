// Stand-in for Minecraft's SoundManager: the client's sound output (no sound engine behind it).
package net.minecraft;

public class class_1144 {
}
