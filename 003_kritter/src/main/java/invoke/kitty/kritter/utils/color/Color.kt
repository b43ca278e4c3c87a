package invoke.kitty.kritter.utils.color

import kotlin.math.roundToInt

/**
 * A color packed as 0xAARRGGBB.
 */
@JvmInline
value class Color(private val argb: Int) {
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

    private fun withChannel(shift: Int, value: Int) = Color((argb and (0xFF shl shift).inv()) or ((value and 0xFF) shl shift))

    companion object {
        /**
         * Upper-case digits after a '#', e.g. #FF00AA00.
         */
        @JvmField
        val HEX_FORMAT: HexFormat = HexFormat { upperCase = true; number.prefix = "#" }
    }
}
