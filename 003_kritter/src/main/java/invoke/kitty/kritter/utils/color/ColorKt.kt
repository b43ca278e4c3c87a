@file:JvmName("ColorKt")

package invoke.kitty.kritter.utils.color

/**
 * Uses the same 0.25f weight as darker, so the two steps stay matched.
 */
fun Color.lighter() = mix(white, 0.25f)

fun Color.darker() = mix(black, 0.25f)

fun uwu() {
    val tinted = blueViolet.green(13).blue(8)
    val reference = 0x839F09AE.rgba
    val coral = rgb(0xFF, 0x4E, 0x62)
    val shade = hsb(200, 0.7f, 0.3f)
    tinted.saturation(reference.saturation).mix(coral.mix(shade, 0.4f))
}
