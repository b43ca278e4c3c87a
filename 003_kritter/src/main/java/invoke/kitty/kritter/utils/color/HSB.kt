@file:JvmName("Colors")
@file:JvmMultifileClass

package invoke.kitty.kritter.utils.color

import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Create a color from floating-point hue, saturation, and brightness values (0.0 to 1.0) with full opacity.
 * @param hue The hue (0.0 to 1.0)
 * @param saturation The saturation (0.0 to 1.0)
 * @param brightness The brightness (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun hsb(hue: Float, saturation: Float, brightness: Float): Color {
    return hsba(hue, saturation, brightness, 1f)
}

/**
 * Create a color from an integer hue value and floating-point saturation and brightness values (0.0 to 1.0) with full opacity.
 * @param hue The hue (0 to 360)
 * @param saturation The saturation (0.0 to 1.0)
 * @param brightness The brightness (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun hsb(hue: Int, saturation: Float, brightness: Float): Color {
    return hsba(hue, saturation, brightness, 1f)
}

/**
 * Create a color from floating-point hue, saturation, brightness, and alpha values (0.0 to 1.0).
 * @param hue The hue (0.0 to 1.0)
 * @param saturation The saturation (0.0 to 1.0)
 * @param brightness The brightness (0.0 to 1.0)
 * @param alpha The alpha (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun hsba(hue: Float, saturation: Float, brightness: Float, alpha: Float): Color {
    // Six hue sectors: hi picks the sector and f is the position inside it. E.g. hue 0.5 gives h
    // 3, hi 3, f 0, so q equals brightness and the result is (p, brightness, brightness).
    val h = hue * 6f
    val hi = floor(h).toInt()
    val f = h - hi
    val p = brightness * (1f - saturation)
    val q = brightness * (1f - saturation * f)
    val t = brightness * (1f - (saturation * (1f - f)))

    // Hue 1.0 gives hi 6, which wraps to sector 0. A negative hue gives a negative hi and a
    // negative remainder, so the else branch throws.
    return when (hi % 6) {
        0 -> rgba(brightness, t, p, alpha)
        1 -> rgba(q, brightness, p, alpha)
        2 -> rgba(p, brightness, t, alpha)
        3 -> rgba(p, q, brightness, alpha)
        4 -> rgba(t, p, brightness, alpha)
        5 -> rgba(brightness, p, q, alpha)
        else -> throw ArithmeticException()
    }
}

/**
 * Create a color from an integer hue value and floating-point saturation, brightness, and alpha values (0.0 to 1.0).
 * @param hue The hue (0 to 360)
 * @param saturation The saturation (0.0 to 1.0)
 * @param value The value (0.0 to 1.0)
 * @param alpha The alpha (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun hsba(hue: Int, saturation: Float, value: Float, alpha: Float): Color {
    return hsba(hue / 360f, saturation, value, alpha)
}

/**
 * Create a color from an integer hue value, floating-point saturation and brightness values (0.0 to 1.0) and an integer alpha value (0 to 255).
 * @param hue The hue (0 to 360)
 * @param saturation The saturation (0.0 to 1.0)
 * @param value The value (0.0 to 1.0)
 * @param alpha The alpha (0 to 255)
 * @return A color in 0xAARRGGBB format
 */
fun hsba(hue: Int, saturation: Float, value: Float, alpha: Int): Color {
    return hsba(hue / 360f, saturation, value, alpha / 255f)
}

/**
 * Get the hue of a [Color].
 * @return The hue (0 to 360)
 */
val Color.hue: Int
    @JvmName("getHue")
    get() {
        val r = floatRed
        val g = floatGreen
        val b = floatBlue

        // Channels are in 0.0–1.0, so cMax is the same value the brightness getter returns.
        val cMin = r.coerceAtMost(g.coerceAtMost(b))
        val cMax = r.coerceAtLeast(g.coerceAtLeast(b))

        // Grays take hue 0, which avoids dividing by zero. Branches are tried in order, so a tie
        // for the maximum goes to red, then green.
        var h = when (cMax) {
            cMin -> 0f
            r -> ((g - b) / (cMax - cMin))
            g -> ((b - r) / (cMax - cMin)) + 2f
            b -> ((r - g) / (cMax - cMin)) + 4f
            else -> throw ArithmeticException()
        }

        h *= 60f
        h %= 360f
        // The red branch can be negative: r 1, g 0, b 0.5 gives -0.5, then -30, then 330.
        if (h < 0) h += 360f

        return h.roundToInt()
    }

/**
 * Get the hue of a [Color] as a float.
 * @return The hue (0.0 to 1.0)
 */
val Color.floatHue: Float
    /**
     * Built from the rounded integer hue, so it moves in steps of 1/360.
     */
    @JvmName("getFloatHue")
    get() = hue / 360f

/**
 * Calculates the saturation of a [Color].
 * @return The saturation (0.0 to 1.0)
 */
val Color.saturation: Float
    @JvmName("getSaturation")
    get() {
        val r = floatRed
        val g = floatGreen
        val b = floatBlue

        val cMin = r.coerceAtMost(g.coerceAtMost(b))
        val cMax = r.coerceAtLeast(g.coerceAtLeast(b))

        val delta = cMax - cMin

        // Black returns saturation 0 instead of dividing by zero.
        return if (cMax == 0.0f) 0.0f else delta / cMax
    }

/**
 * Calculates the brightness of a [Color].
 * @return The brightness of the color (0.0 to 1.0)
 */
val Color.brightness: Float
    @JvmName("getBrightness")
    get() {
        val r = floatRed
        val g = floatGreen
        val b = floatBlue

        return r.coerceAtLeast(g.coerceAtLeast(b))
    }

/**
 * Set the hue of a [Color].
 * @param hue The hue (0 to 360)
 * @return A color in 0xAARRGGBB format
 */
fun Color.hue(hue: Int): Color {
    val s = this.saturation
    val v = this.brightness
    // this.alpha is the Int channel, so the overload that divides alpha by 255 is chosen.
    return hsba(hue, s, v, this.alpha)
}

/**
 * Set the hue of a [Color].
 * @param hue The hue (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun Color.hue(hue: Float): Color {
    val s = this.saturation
    val v = this.brightness
    return hsba(hue, s, v, this.floatAlpha)
}

/**
 * Set the saturation of a [Color].
 * @param saturation The saturation (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun Color.saturation(saturation: Float): Color {
    // Hue passes through the integer form, so it is rounded to whole degrees, and a gray keeps hue
    // 0.
    val h = this.hue
    val v = this.brightness
    return hsba(h, saturation, v, this.alpha)
}

/**
 * Set the brightness of a [Color].
 * @param brightness The brightness (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun Color.brightness(brightness: Float): Color {
    val h = this.hue
    val s = this.saturation
    return hsba(h, s, brightness, this.alpha)
}
