/*
 * Converts Int and UInt values to Color and back, and formats a Color as hex.
 */
@file:JvmName("Colors")
@file:JvmMultifileClass

package invoke.kitty.kritter.utils.color

fun Int.toColor(): Color {
    return Color(this)
}

fun UInt.toColor(): Color {
    // Bits are kept, so large UInts become negative Ints.
    return toInt().toColor()
}

fun Color.toUInt(): UInt {
    return toInt().toUInt()
}

@OptIn(ExperimentalStdlibApi::class)
fun Color.toHexString(format: HexFormat = Color.HEX_FORMAT): String {
    return toUInt().toHexString(format)
}
