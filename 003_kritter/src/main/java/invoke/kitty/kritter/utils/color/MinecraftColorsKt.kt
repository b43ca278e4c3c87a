@file:JvmName("MinecraftColorsKt")

package invoke.kitty.kritter.utils.color

import net.minecraft.class_1767

fun class_1767.asColor(): Color {
    return this.method_7787().toColor()
}

/**
 * The text and firework values are repacked through abgr, but the base color is not.
 */
fun class_1767.textColorAsColor(): Color {
    return this.method_16357().toUInt().abgr
}

fun class_1767.fireworkColorAsColor(): Color {
    return this.method_7790().toUInt().abgr
}
