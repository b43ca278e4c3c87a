/*
 * Registers colors under "minecraft:" keys when MinecraftColors first initializes: the fixed text
 * colors become public constants, then black, white and three colors for each class_1767 entry are
 * registered but not kept. The extension functions at the end turn a class_1767 value into a
 * Color.
 */
package invoke.kitty.kritter.utils.color

import net.minecraft.class_1767

/**
 * Holds color constants for vanilla Minecraft colors.
 */
object MinecraftColors {
    // Loads the shared color definitions first
    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this read
        // happens before any registerNamedColor call below.
        aliceBlue
    }

    /**
     * #0000AA
     */
    @JvmStatic
    val DarkBlue = registerNamedColor("minecraft:dark_blue", 0xAA.rgb)

    /**
     * #00AA00
     */
    @JvmStatic
    val DarkGreen = registerNamedColor("minecraft:dark_green", 0xAA00.rgb)

    /**
     * #00AAAA
     */
    @JvmStatic
    val DarkAqua = registerNamedColor("minecraft:dark_aqua", 0xAAAA.rgb)

    /**
     * #AA0000
     */
    @JvmStatic
    val DarkRed = registerNamedColor("minecraft:dark_red", 0xAA0000.rgb)

    /**
     * #AA00AA
     */
    @JvmStatic
    val DarkPurple = registerNamedColor("minecraft:dark_purple", 0xAA00AA.rgb)

    /**
     * #FFAA00
     */
    @JvmStatic
    val Gold = registerNamedColor("minecraft:gold", 0xFFAA00.rgb)

    /**
     * #AAAAAA
     */
    @JvmStatic
    val Gray = registerNamedColor("minecraft:gray", 0xAAAAAA.rgb)

    /**
     * #555555
     */
    @JvmStatic
    val DarkGray = registerNamedColor("minecraft:dark_gray", 0x555555.rgb)

    /**
     * #5555FF
     */
    @JvmStatic
    val Blue = registerNamedColor("minecraft:blue", 0x5555FF.rgb)

    /**
     * #55FF55
     */
    @JvmStatic
    val Green = registerNamedColor("minecraft:green", 0x55FF55.rgb)

    /**
     * #55FFFF
     */
    @JvmStatic
    val Aqua = registerNamedColor("minecraft:aqua", 0x55FFFF.rgb)

    /**
     * #FF5555
     */
    @JvmStatic
    val Red = registerNamedColor("minecraft:red", 0xFF5555.rgb)

    /**
     * #FF55FF
     */
    @JvmStatic
    val LightPurple = registerNamedColor("minecraft:light_purple", 0xFF55FF.rgb)

    /**
     * #FFFF55
     */
    @JvmStatic
    val Yellow = registerNamedColor("minecraft:yellow", 0xFFFF55.rgb)

    /**
     * Runs after every constant above, so these registrations always come last.
     */
    init {
        registerNamedColor("minecraft:black", black)
        registerNamedColor("minecraft:white", white)
        // Each enum entry named X yields "minecraft:dye/X", "minecraft:dye/X/text" and
        // "minecraft:dye/X/firework".
        class_1767.entries.forEach { value ->
            registerNamedColor("minecraft:dye/${value.name}", value.asColor())
            registerNamedColor("minecraft:dye/${value.name}/text", value.textColorAsColor())
            registerNamedColor("minecraft:dye/${value.name}/firework", value.fireworkColorAsColor())
        }
    }

}

/**
 * Uses toColor() rather than the .rgb path the two functions below take to force full alpha.
 */
fun class_1767.asColor(): Color {
    return this.method_7787().toColor()
}

/**
 * The game gives the text and firework colours as 0xRRGGBB, so they take full alpha.
 */
fun class_1767.textColorAsColor(): Color {
    return this.method_16357().rgb
}

fun class_1767.fireworkColorAsColor(): Color {
    // Same as textColorAsColor: Int.rgb ORs in 0xFF000000, so 0x123456 becomes 0xFF123456.
    return this.method_7790().rgb
}
