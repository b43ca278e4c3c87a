@file:JvmName("Colors")
@file:JvmMultifileClass

package invoke.kitty.kritter.utils.color

/**
 * Create a color from a [Int] in 0xRRGGBB format.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("rgb")
val Int.rgb: Color get() = Color(this or 0xFF000000.toInt())

/**
 * Create a color from a [UInt] in 0xRRGGBB format.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
val UInt.rgb: Color get() = Color((this or 0xFF000000u).toInt())

/**
 * Create a color from an RGB 0-255 triple with full opacity.
 * @param red The red
 * @param green The green
 * @param blue The blue
 * @return A color in 0xAARRGGBB format
 */
fun rgb(red: Int, green: Int, blue: Int): Color {
    return rgba(red, green, blue, 255)
}

/**
 * Create a color from an RGB 0.0-1.0 triple with full opacity.
 * @param red The red (0.0 to 1.0)
 * @param green The green (0.0 to 1.0)
 * @param blue The blue (0.0 to 1.0)
 * @return A color in 0xAARRGGBB format
 */
fun rgb(red: Float, green: Float, blue: Float): Color {
    return rgba(red, green, blue, 1f)
}

/**
 * Create a color from a [UInt] in 0xRRGGBBAA format.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
val UInt.rgba: Color
    get() {
        // Input is 0xRRGGBBAA and the low byte moves to the top. E.g. 0x11223344 becomes
        // 0x44112233.
        val alpha = this and 0xFFu
        val rgb = this shr 8
        // toInt keeps the bit pattern, so an alpha above 0x7F gives a negative Int.
        return (rgb or (alpha shl 24)).toInt().toColor()
    }

/**
 * Create a color from a [Long] in 0xRRGGBBAA format.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("rgba")
val Long.rgba: Color get() = this.and(0xFFFFFFFF).toUInt().rgba

/**
 * Create a color from a [Int] in 0xRRGGBBAA format.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("rgba")
val Int.rgba: Color get() = this.toUInt().rgba

/**
 * Create a color from an RGBA triple with values from 0 to 255 inclusive.
 * @param red The red value
 * @param green The green value
 * @param blue The blue value
 * @param alpha The alpha value
 * @return A color in 0xAARRGGBB format
 */
fun rgba(red: Int, green: Int, blue: Int, alpha: Int): Color {
    // Channels are not masked, so each must stay within 0–255 or its bits spill into the
    // neighbouring byte.
    return Color((alpha shl 24) or (red shl 16) or (green shl 8) or blue)
}


/**
 * Create a color from an RGBA triple where alpha is a float from 0.0 to 1.0 inclusive.
 * @param red The red value
 * @param green The green value
 * @param blue The blue value
 * @param alpha The alpha value
 * @return A color in 0xAARRGGBB format
 */
fun rgba(red: Int, green: Int, blue: Int, alpha: Float): Color {
    // toInt truncates: alpha 0.5 gives 127, and only 1.0 reaches 255.
    return rgba(red, green, blue, (alpha * 255f).toInt())
}

/**
 * Create a color from an RGBA triple where every value from 0.0 to 1.0 inclusive.
 * @param red The red value
 * @param green The green value
 * @param blue The blue value
 * @param alpha The alpha value
 * @return A color in 0xAARRGGBB format
 */
fun rgba(red: Float, green: Float, blue: Float, alpha: Float): Color {
    // Each channel is scaled and truncated, not rounded or clamped. E.g. 0.999 gives 254, and a
    // value above 1.0 runs past 255.
    return rgba((red * 255f).toInt(), (green * 255f).toInt(), (blue * 255f).toInt(), (alpha * 255f).toInt())
}

/**
 * Create a color from a [UInt] in 0xAARRGGBB format. This is no-op; this is here for consistency.
 * @return A color in 0xAARRGGBB format
 */
val UInt.argb: Color get() = toColor()

/**
 * Create a color from a [Long] in 0xAARRGGBB format. This is no-op; this is here for consistency.
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("argb")
val Long.argb: Color get() = this.and(0xFFFFFFFF).toUInt().argb

/**
 * Create a color from an [Int] in 0xAARRGGBB format. This is no-op; this is here for consistency.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("argb")
val Int.argb: Color get() = this.toUInt().argb

/**
 * Create a color from a [UInt] whose alpha is in the top byte.
 * @return A color in 0xAARRGGBB format
 */
val UInt.abgr: Color
    get() {
        // The low byte becomes red, bits 8–15 green and bits 16–23 blue, the reverse of [Color.abgr].
        // Alpha comes from the top byte.
        val i = this.toInt()
        // ushr gives the alpha as 0–255 with no sign extension.
        return rgba(i and 0xff, (i shr 8) and 0xff, (i shr 16) and 0xff, i ushr 24)
    }

/**
 * Create a color from a [Long] whose alpha is in the top byte.
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("abgr")
val Long.abgr: Color get() = this.and(0xFFFFFFFF).toUInt().abgr

/**
 * Create a color from an [Int] whose alpha is in the top byte.
 * @receiver The color
 * @return A color in 0xAARRGGBB format
 */
@get:JvmName("abgr")
val Int.abgr: Color get() = this.toUInt().abgr

/**
 * Swap the red and blue bytes of this color without modifying the alpha component.
 * @receiver The color
 * @return The color in 0xAABBGGRR format
 */
val Color.abgr: UInt
    get() = (alpha.toUInt() shl 24) or
            (blue.toUInt() shl 16) or
            (green.toUInt() shl 8) or
            /**
             * Red lands in the low byte and blue in bits 16–23, the reverse of the 0xAARRGGBB
             * order.
             */
            red.toUInt()

/**
 * Get the red value of a [Color].
 * @return The red value (0.0 to 1.0)
 */
@get:JvmName("getRed")
inline val Color.floatRed: Float get() = red / 255f

/**
 * Get the green value of a [Color].
 * @return The green value (0.0 to 1.0)
 */
@get:JvmName("getGreen")
inline val Color.floatGreen: Float get() = green / 255f

/**
 * Get the blue value of a [Color].
 * @return The blue value (0.0 to 1.0)
 */
@get:JvmName("getBlue")
inline val Color.floatBlue: Float get() = blue / 255f

/**
 * Get the alpha value of a [Color].
 * @return The alpha value (0.0 to 1.0)
 */
@get:JvmName("getAlpha")
inline val Color.floatAlpha: Float get() = alpha / 255f

/**
 * Set the red value of a [Color].
 * @param red The new red value (0.0 to 1.0)
 * @return Modified color in 0xAARRGGBB format
 */
infix fun Color.red(red: Float): Color {
    // The float setters truncate after scaling by 255. E.g. 0.5 becomes 127, and green, blue and
    // alpha below behave the same.
    return this.red((red * 255).toInt())
}

/**
 * Set the green value of a [Color].
 * @param green The new green value (0.0 to 1.0)
 * @return Modified color in 0xAARRGGBB format
 */
infix fun Color.green(green: Float): Color {
    return this.green((green * 255).toInt())
}

/**
 * Set the blue value of a [Color].
 * @param blue The new blue value (0.0 to 1.0)
 * @return Modified color in 0xAARRGGBB format
 */
infix fun Color.blue(blue: Float): Color {
    return this.blue((blue * 255).toInt())
}

/**
 * Set the alpha value of a [Color].
 * @param alpha The new alpha value (0.0 to 1.0)
 * @return Modified color in 0xAARRGGBB format
 */
infix fun Color.alpha(alpha: Float): Color {
    return this.alpha((alpha * 255).toInt())
}
