/*
 * Declares TestConfig, with an enum field and a validated Int field renamed lvl, plus a Sign
 * validator key. It then checks config behaviour: field paths, display names and generated
 * comments, rejection of invalid values, change listeners and collected validation results. It
 * also covers message formatting, rendering and serialization, and the checkbox control both alone
 * and on a config screen.
 */
package invoke.kitty.kritter.config

import invoke.kitty.kritter.client.config.ui.ConfigScreen
import invoke.kitty.kritter.client.config.ui.controls.CheckboxElement
import invoke.kitty.kritter.config.api.*
import invoke.kitty.kritter.config.impl.sync.ConfigSync.SERIALFORMAT
import invoke.kitty.kritter.config.ui.controls.Checkbox
import invoke.kitty.kritter.config.validation.*
import invoke.kitty.kritter.example.ConfigAndNetwork.ExampleConfig
import invoke.kitty.kritter.example.ConfigAndNetwork.OUT_OF_RANGE
import invoke.kitty.kritter.example.ConfigAndNetwork.Range
import invoke.kitty.kritter.start.GameStart
import invoke.kitty.kritter.utils.color.*
import invoke.kitty.kritter.utils.component.*
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.*

private fun id(path: String) = class_2960.method_60655("kritter_test", path)
private val NEGATIVE = MessageType0(id("negative"), Severity.WARNING, "Negative")
private val WAY_OFF = MessageType1<Int>(id("way_off"), Severity.FATAL, "%s is way off")

/**
 * Sign reports NEGATIVE below 0 and also WAY_OFF below -10, so -11 yields both. A builder that
 * already holds Sign refuses another Sign or a Range validator.
 */
object Sign : Validator.Key<Validator<Int>, Unit>("sign", {}, { object : Validator<Int> {
    override val key = Sign
    override fun validate(field: ConfigField<out Int>, value: Int) =
        ValidationResult(listOfNotNull(NEGATIVE(this).takeIf { value < 0 }, WAY_OFF(this, value).takeIf { value < -10 }))
} }, Range.Key)

enum class Mode { FAST, SAFE }

object TestConfig : Config("kritter_test") {
    val changes = mutableListOf<Int>()
    val mode: Mode by ConfigField.Builder(Mode.FAST)
    /**
     * Turning off the default and validator comments leaves the comment as just Base.
     */
    var level: Int by ConfigField.Builder(2).apply {
        name = "lvl"; displayName = literal("Level"); comment = "Base"
        defaultValueCommnt = false; validatorComments = false
        Sign()
        // Each change records the value and then its negative, in registration order.
        onChanged { changes += it }; onChanged { changes += -it }
    }
    init { initialize() }
}

/**
 * Matches the field's name, which for level is lvl.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Config.field(name: String) = fields.first { it.name == name } as ConfigField<T>

class ConfigTest {
    @Test
    fun exampleConfigFieldIsNamedDescribedAndValidated() {
        GameStart.steps
        val radius = ExampleConfig.field<Int>("radius")
        assertEquals(listOf(ExampleConfig, "kritter_example/radius", translatable("config.kritter_example.radius", "radius"),
            "Blocks around the player\nconfig.kritter_example.range\nDefault: 4"),
            listOf(Config.Registry["kritter_example"], radius.path, radius.displayName, radius.comment))
        // 20 is outside 1..16, so the assignment is dropped, the radius stays 4 and the result
        // text says why.
        ExampleConfig.radius = 20
        assertEquals(4, ExampleConfig.radius)
        assertEquals("20 is not in 1..16", radius.lastValidationResult.toString())
        ExampleConfig.radius = 9
        // reset returns the field to its default of 4.
        radius.reset()
        assertEquals(4, ExampleConfig.radius)
    }

    @Test
    fun commentsChangesAndSeverities() {
        val level = TestConfig.field<Int>("lvl")
        assertEquals(listOf("kritter_test/lvl", "Base", literal("Level"), "Possible values: FAST, SAFE\nDefault: \"FAST\""),
            listOf(level.path, level.comment, level.displayName, TestConfig.field<Mode>("mode").comment))
        TestConfig.changes.clear()
        TestConfig.level = 3
        TestConfig.level = -1
        assertEquals("Negative", level.lastValidationResult.toString())
        // WAY_OFF is FATAL, so -11 throws and leaves -1 in place, while -1 alone was accepted with
        // a warning.
        assertThrows<IllegalArgumentException> { TestConfig.level = -11 }
        assertEquals(-1, TestConfig.level)
        level.pushValidationResult(ValidationResult(listOf(NEGATIVE(null))))
        // consumeErrors hands over the pending messages joined by newlines and clears them,
        // leaving Passed.
        assertEquals(listOf("lvl: Negative\n-11 is way off\nNegative"), buildList { TestConfig.consumeErrors { field, result -> add("${field.name}: $result") } })
        assertSame(ValidationResult.Passed, level.lastValidationResult)
        level.reset()
        // Traced: 3 adds 3 and -3, -1 adds -1 and 1, the rejected -11 adds nothing, and reset to 2
        // adds 2 and -2.
        assertEquals(listOf(3, -3, -1, 1, 2, -2), TestConfig.changes)
        ConfigField.Builder(0).apply {
            Sign()
            assertThrows<IllegalArgumentException> { Sign() }
            assertThrows<IllegalArgumentException> { Range.Key() }
        }
    }

    @Test
    fun messagesFormatRenderAndTravel() {
        // Each formatter handles one argument in order and the second doubles it, so 1 and 2
        // render as 1/4.
        val many = MessageTypeN<Int>(id("many"), Severity.ERROR, "%s/%s", { "$it" }, { "${it * 2}" })
        // A zero-argument message keeps its lone percent sign as written.
        val messages = listOf(MessageType0(id("zero"), Severity.ERROR, "100% off")(null), WAY_OFF(null, 7),
            MessageType3<Int, Int, Int>(id("three"), Severity.WARNING, "%s-%s-%s")(null, 1, 2, 3), many(null, arrayOf(1, 2)),
            OUT_OF_RANGE(Range(1..3), 9, 1..3))
        assertEquals(listOf("100% off", "7 is way off", "1-2-3", "1/4", "9 is not in 1..3"), messages.map { it.messageString })
        assertEquals("config.validation.kritter_test.many".translatable("1", "4").method_27692(class_124.field_1061), messages[3].toComponent())
        // Passing one argument to a two-placeholder type throws.
        assertThrows<IllegalStateException> { many(null, arrayOf(1)) }
        assertEquals(literal("[FATAL]").method_27692(class_124.field_1079), Severity.FATAL.toComponent())
        val facts = { message: ValidationMessage -> listOf(message.messageString, message.toComponent(), message.cause, message.type.id, message.type.severity) }
        // Each message survives an encode-decode round trip with its text, component, cause, type
        // id and severity intact.
        assertEquals(messages.map(facts), messages.map { SERIALFORMAT.run { decodeFromByteArray(ValidationMessageSerializer, encodeToByteArray(ValidationMessageSerializer, it)) } }.map(facts))
    }

    @Test
    fun checkboxFlipsOnClickAndSavesToItsField() {
        GameStart.steps
        val field = ExampleConfig.field<Boolean>("enabled")
        val box = CheckboxElement(field.control as Checkbox, 10, 10, 20, 12)
        assertEquals("✔" to lightGreen, box.method_25369().method_10851() to box.getColor())
        // The box spans x 10 to 30, so x 40 misses, and button 1 is ignored.
        assertFalse(box.method_25402(40.0, 15.0, 0) || box.method_25402(15.0, 15.0, 1))
        assertTrue(box.method_25402(15.0, 15.0, 0))
        assertEquals("✖" to red, box.method_25369().method_10851() to box.getColor())
        assertTrue(field.value)
        // The callback receives the field's name as its only text.
        assertEquals(listOf("enabled"), mutableListOf<String>().also { texts -> box.method_37020 { _, text -> texts += text } })
    }

    @Test
    fun configScreenSavesItsCheckboxWhenClosed() {
        val client = GameStart.client
        val parent = client.field_1755
        client.method_1507(ConfigScreen(ExampleConfig, parent))
        val screen = client.field_1755
        val box = screen.method_25396().single()
        // Clicks just inside the box's top-left corner with button 0.
        assertTrue(screen.method_25402(box.method_46426() + 1.0, box.method_46427() + 1.0, 0))
        assertTrue(ExampleConfig.enabled)
        screen.method_25419()
        assertSame(parent, client.field_1755)
        // After closing, enabled reads false; the field is reset below so other tests see its
        // default.
        assertFalse(ExampleConfig.enabled)
        ExampleConfig.field<Boolean>("enabled").reset()
    }
}
