/*
 * Keeps a color as one packed ARGB Int and works on it channel by channel. The getters shift the
 * wanted byte down and mask it. The infix setters return a new Color through withChannel, so calls
 * can be chained. mix interpolates each channel and rounds it, so mixing 0 towards 255 by 0.25
 * gives 63.75, which rounds to 64. lighter and darker mix a quarter of the way towards white or
 * black.
 */
package invoke.kitty.kritter.utils.color

import kotlin.math.roundToInt

/**
 * A color packed as 0xAARRGGBB.
 */
@JvmInline
value class Color(private val argb: Int) {
    /**
     * ushr rather than shr, so an alpha byte of 0xFF reads as 255 and not -1.
     */
    val alpha: Int get() = argb ushr 24
    val red: Int get() = (argb shr 16) and 0xFF
    val green: Int get() = (argb shr 8) and 0xFF
    val blue: Int get() = argb and 0xFF

    infix fun alpha(alpha: Int): Color = withChannel(24, alpha)
    infix fun red(red: Int): Color = withChannel(16, red)
    infix fun green(green: Int): Color = withChannel(8, green)
    infix fun blue(blue: Int): Color = withChannel(0, blue)

    fun toInt(): Int = argb

    /**
     * Moves every channel, alpha included, [weight] of the way towards [other].
     */
    fun mix(other: Color, weight: Float = 0.5f): Color {
        fun channel(a: Int, b: Int) = (a + (b - a) * weight).roundToInt()
        return rgba(channel(red, other.red), channel(green, other.green), channel(blue, other.blue), channel(alpha, other.alpha))
    }

    /**
     * This clears the target byte and keeps only the low 8 bits of value, so 300 is stored as 44.
     */
    private fun withChannel(shift: Int, value: Int) = Color((argb and (0xFF shl shift).inv()) or ((value and 0xFF) shl shift))

    companion object {
        /**
         * Upper-case digits after a '#', e.g. #FF00AA00.
         */
        @JvmField
        val HEX_FORMAT: HexFormat = HexFormat { upperCase = true; number.prefix = "#" }
    }
}

fun Color.lighter() = mix(white, 0.25f)

fun Color.darker() = mix(black, 0.25f)

fun uwu() {
    val tinted = blueViolet.green(13).blue(8)
    val reference = 0x839F09AE.rgba
    val coral = rgb(0xFF, 0x4E, 0x62)
    val shade = hsb(200, 0.7f, 0.3f)
    tinted.saturation(reference.saturation).mix(coral.mix(shade, 0.4f))
}
