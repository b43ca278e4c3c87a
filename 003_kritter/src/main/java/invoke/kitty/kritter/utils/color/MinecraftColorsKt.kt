@file:JvmName("MinecraftColorsKt")

package invoke.kitty.kritter.utils.color

import net.minecraft.class_1767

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
    return this.method_7790().rgb
}
