/*
 * Builds each top-level color and also stores it, keyed by lowercase name, in a shared thread-safe
 * map; on the JVM these join the conversion functions in one Colors class.
 */
@file:JvmName("Colors")
@file:JvmMultifileClass

package invoke.kitty.kritter.utils.color

import java.util.concurrent.ConcurrentHashMap

private val NAMED_COLORS = ConcurrentHashMap<String, Color>()

/**
 * Keeps [color] under [name] and returns it.
 */
fun registerNamedColor(name: String, color: Color): Color {
    // Reusing a name replaces the earlier color.
    NAMED_COLORS[name] = color
    return color
}

val aliceBlue = registerNamedColor("aliceblue", 0xF0F8FF.rgb)
val black = registerNamedColor("black", 0x000000.rgb)
val blueViolet = registerNamedColor("blueviolet", 0x8A2BE2.rgb)
val lightGreen = registerNamedColor("lightgreen", 0x90EE90.rgb)
val red = registerNamedColor("red", 0xFF0000.rgb)
val white = registerNamedColor("white", 0xFFFFFF.rgb)
