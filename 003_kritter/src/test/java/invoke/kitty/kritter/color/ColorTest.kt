/*
 * Starts the game once, then checks the color helpers against fixed hex values: conversions
 * between the argb, rgba and abgr layouts, channel setters, HSB getters and setters, mixing and
 * lightening, named and dye colors, writing to a vertex consumer, and the text helpers. Float
 * inputs are chosen so that truncation shows, as with 0.5 giving 127.
 */
package invoke.kitty.kritter.color

import invoke.kitty.kritter.example.PlatformColors
import invoke.kitty.kritter.start.GameStart
import invoke.kitty.kritter.utils.color.*
import invoke.kitty.kritter.utils.component.literal
import invoke.kitty.kritter.utils.component.translatable
import net.minecraft.class_1767
import net.minecraft.class_2561
import net.minecraft.class_4588
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ColorTest {
    companion object {
        @JvmStatic @BeforeAll fun start() { GameStart.steps }
    }

    @Test
    fun exampleModMixesItsTintAndGreeting() {
        assertEquals("#FFBF2000", PlatformColors.tint.toHexString())
        assertEquals("Kritter example tints #FFBF2000", PlatformColors.greeting.method_10851())
    }

    @Test
    fun constructionAndConversions() {
        // The literal exceeds Int range, so toInt keeps its bits as a negative Int with alpha
        // 0x80.
        val color = 0x80112233.toInt().argb
        assertEquals(listOf(0x80, 0x11, 0x22, 0x33), listOf(color.alpha, color.red, color.green, color.blue))
        assertEquals(color, 0x11223380.rgba)
        assertEquals(color, 0x11223380L.rgba)
        assertEquals(color, 0x80112233L.argb)
        // abgr reads 0x11 from the low byte as red and 0x33 from bits 16–23 as blue.
        assertEquals(color, 0x80332211u.abgr)
        assertEquals(0x80332211u, color.abgr)
        assertEquals(color, color.abgr.abgr)
        assertEquals(color, color.toUInt().toColor())
        assertEquals("#80112233", color.toHexString())
        assertEquals(0xFF112233.toInt().argb, 0x112233.rgb)
        assertEquals(rgba(0x11, 0x22, 0x33, 255), rgb(0x11, 0x22, 0x33))
        assertEquals(rgba(255, 0, 127, 127), rgba(1f, 0f, 0.5f, 0.5f))
        assertEquals(rgb(255, 0, 127), rgb(1f, 0f, 0.5f))
        assertEquals(rgba(1, 2, 3, 127), rgba(1, 2, 3, 0.5f))
    }

    @Test
    fun channelEdits() {
        val color = 0x11223344.argb
        assertEquals(0x55223344.argb, color alpha 0x55)
        // Expecting 0x11AA3344 shows that the Int red setter keeps only the low byte 0xAA of
        // 0x1AA.
        assertEquals(0x11AA3344.argb, color red 0x1AA)
        assertEquals(0x1122FF44.argb, color green 1f)
        assertEquals(0x1122337F.argb, color blue 0.5f)
        assertEquals(0x7F223344.argb, color alpha 0.5f)
        assertEquals(listOf(1f, 0.2f), listOf(0xFF0033.rgb.floatRed, 0x33000000.argb.floatAlpha))
    }

    @Test
    fun hueSaturationBrightness() {
        // Hue 360 gives h 6 and hi 6, which is sector 0, so it wraps back to red.
        assertEquals(listOf(red, 0x00FF00.rgb, 0x0000FF.rgb, red), listOf(0, 120, 240, 360).map { hsb(it, 1f, 1f) })
        // Magenta ties red and blue at the maximum, and red wins: -1, then -60, then 300.
        assertEquals(listOf(0, 120, 240, 300, 0), listOf(red, 0x00FF00.rgb, 0x0000FF.rgb, 0xFF00FF.rgb, 0x808080.rgb).map { it.hue })
        // Hue 255/360 gives h 4.25 and sector 4, where t 0.28, p 0.24 and brightness 0.4 truncate
        // to 0x47, 0x3D and 0x66.
        assertEquals(0x7F473D66.argb, hsba(255, 0.4f, 0.4f, 127))
        assertEquals(hsb(0.5f, 1f, 1f), hsb(180, 1f, 1f))
        assertEquals(0.5f, 0x00FFFF.rgb.floatHue)
        assertEquals(0.5f, 0x663366.rgb.saturation, 1e-6f)
        assertEquals(0.8f, 0xCC6666.rgb.brightness, 1e-6f)
        assertEquals(0f, black.saturation)
        // Red has saturation 1 and brightness 1, and alpha 0x80 survives the divide and the
        // multiply by 255.
        assertEquals(0x8000FFFF.toInt().argb, 0x80FF0000.toInt().argb.hue(180))
        assertEquals(0x8000FFFF.toInt().argb, 0x80FF0000.toInt().argb.hue(0.5f))
        assertEquals(0xFFFFFF.rgb, red.saturation(0f))
        assertEquals(0x7F0000.rgb, red.brightness(0.5f))
        // Hue -0.5 gives hi -3, whose remainder -3 falls to the throwing branch.
        assertThrows<ArithmeticException> { hsb(-0.5f, 1f, 1f) }
    }

    @Test
    fun mixLighterDarker() {
        assertEquals(0x80808080.toInt().argb, white.mix(0x00000000.argb))
        // A weight of 0.25 moves a quarter of the way, taking red from 255 to 0xBF and green from
        // 0 to 0x40.
        assertEquals(0xFFBF4000.toInt().argb, red.mix(0xFF00FF00.toInt().argb, 0.25f))
        assertEquals(0x404040.rgb, black.lighter())
        assertEquals(0xBFBFBF.rgb, white.darker())
    }

    @Test
    fun namedAndDyeColours() {
        assertEquals(listOf("#FF0000AA", "#FFFFAA00", "#FF555555", "#FF8A2BE2"),
            listOf(MinecraftColors.DarkBlue, MinecraftColors.Gold, MinecraftColors.DarkGray, blueViolet).map { it.toHexString() })
        assertEquals(listOf(0xB02E26.rgb, 0xFF0000.rgb, 0xB3312C.rgb), class_1767.field_7964.run { listOf(asColor(), textColorAsColor(), fireworkColorAsColor()) })
    }

    @Test
    fun vertexConsumerColour() {
        val got = ArrayList<Int>()
        val consumer = object : class_4588 {
            override fun method_1336(red: Int, green: Int, blue: Int, alpha: Int) = apply { got += listOf(red, green, blue, alpha) }
        }
        // color returns the consumer itself and passes channels as red, green, blue, alpha,
        // although the color is stored alpha first.
        assertSame(consumer, consumer.color(0x80112233.toInt().argb))
        assertEquals(listOf(0x11, 0x22, 0x33, 0x80), got)
    }

    @Test
    fun literalAndTranslatable() {
        assertEquals(class_2561.method_43470("Hi"), "Hi".literal())
        assertEquals(class_2561.method_43471("k"), "k".translatable())
        assertEquals(class_2561.method_48321("k", "Fb"), "k".translatable("Fb"))
        // Two arguments select the vararg overload, while a single string, as above, selects the
        // fallback overload.
        assertEquals(class_2561.method_43469("k", "a", 2), "k".translatable("a", 2))
        assertEquals(class_2561.method_48322("k", "Fb %s", "a"), "k".translatable("a", fallback = "Fb %s"))
        assertEquals("Fb a", "k".translatable("a", fallback = "Fb %s").method_10851())
    }
}
