/*
 * Checks the platform layer against the running host: the example mod's own metadata, what Loader
 * and the top-level helpers report about the environment, dependencies and custom properties,
 * entrypoints, file lookup across root paths, mod equality and the progress meter. A @BeforeAll
 * read of GameStart.steps initializes the game first, and example looks the mod up anew on each
 * access.
 */
package invoke.kitty.kritter.platform

import invoke.kitty.kritter.example.PlatformColors
import invoke.kitty.kritter.platform.ModDependency.Kind
import invoke.kitty.kritter.platform.fabric.kritterMod
import invoke.kitty.kritter.platform.fabric.modContainer
import invoke.kitty.kritter.platform.impl.*
import invoke.kitty.kritter.start.GameStart
import java.nio.file.Files
import java.nio.file.Paths
import net.fabricmc.api.ModInitializer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PlatformTest {
    companion object {
        @JvmStatic @BeforeAll fun start() { GameStart.steps }
    }

    /**
     * !! makes a test fail at once if the example mod is not loaded.
     */
    private val example get() = getModById("kritter_example")!!

    @Test
    fun exampleModReadsItsFacts() {
        val mod = PlatformColors.mod
        assertSame(example, mod)
        assertEquals(listOf("kritter_example", "Kritter example", "1.0.0", "A mod that uses the library, for the start and the tests."),
            listOf(mod.modId, mod.name, mod.version, mod.description))
        assertEquals(listOf(getModById("kritter")), PlatformColors.needs)
        assertSame(mod, mod.modContainer.kritterMod)
        // A mod loaded from files reports those root paths as its origin, and findPath resolves
        // into its single root.
        assertEquals(ModOrigin.File(mod.rootPaths), mod.origin)
        assertEquals(mod.rootPaths.single().resolve("fabric.mod.json"), mod.findPath("fabric.mod.json"))
    }

    @Test
    fun loaderAnswersFromTheHost() {
        assertEquals(Side.CLIENT, Loader.ENVIRONMENT)
        assertFalse(DEV_ENVIRONMENT)
        // gameDir is the run folder made absolute against the working directory.
        assertEquals(Paths.get("run").toAbsolutePath(), gameDir)
        assertEquals(gameDir.resolve("config"), configDir)
        assertEquals("fabric", loader)
        assertTrue(isModLoaded("kritter") && isModLoaded("kritter_example"))
        assertFalse(isModLoaded("modmenu"))
        assertNull(getModById("modmenu"))
        // Sorted because only membership is checked, not load order.
        assertEquals(listOf("kritter", "kritter_example"), Platform.allMods.map { it.modId }.sorted())
    }

    @Test
    fun dependenciesAndProperties() {
        assertEquals(listOf(ModDependency("kritter", "*", Kind.REQUIRED), ModDependency("modmenu", ">=11", Kind.OPTIONAL),
            ModDependency("optifabric", "*", Kind.INCOMPATIBLE)), example.dependencies)
        // mod() gives the loaded mod, or null for a dependency that is not present.
        assertEquals(listOf(getModById("kritter"), null, null), example.dependencies.map { it.mod() })
        val tint = example.properties["kritter_example:tint"] as PropertyValue.Object
        // The number type is not fixed, so the value is compared as a Double.
        assertEquals(0.25, ((tint["weight"] as PropertyValue.Primitive).value as Number).toDouble())
        assertEquals(PropertyValue.Primitive(true), tint["darker"])
        assertEquals(listOf(PropertyValue.Primitive("red")), tint["dyes"] as PropertyValue.Array)
        assertEquals(PropertyValue.Null, tint["note"])
        assertNull(example.icon)
        assertEquals(emptyMap<String, PropertyValue>(), getModById("kritter")!!.properties)
    }

    @Test
    fun entrypointsByModAndForAll() {
        val main = Platform.getEntrypoints("main", ModInitializer::class.java)
        assertEquals(listOf("kritter", "kritter_example"), main.map { it.mod.modId }.sorted())
        assertEquals(listOf(example), Platform.getEntrypoints(example, "main", ModInitializer::class.java).map { it.mod })
        assertEquals(emptyList<Any>(), Platform.getEntrypoints("client", ModInitializer::class.java))
    }

    @Test
    fun findPathAndEquality() {
        val kritter = getModById("kritter")!!
        val root = Files.createTempDirectory("mod")
        Files.createDirectories(root.resolve("assets/kritter/lang"))
        Files.writeString(root.resolve("assets/kritter/lang/en_us.json"), "{}")
        Files.writeString(root.resolve("kritter.mixins.json"), "{}")
        // The temporary root comes first; findPath answers from the first root holding the file
        // and falls back to the next.
        val twoRoots = kritter.copy(rootPaths = listOf(root, kritter.rootPaths.single()))
        assertEquals(root.resolve("assets").resolve("kritter").resolve("lang").resolve("en_us.json"), twoRoots.findPath("assets/kritter/lang/en_us.json"))
        assertEquals(root.resolve("kritter.mixins.json"), twoRoots.findPath("kritter.mixins.json"))
        assertEquals(kritter.rootPaths.single().resolve("fabric.mod.json"), twoRoots.findPath("fabric.mod.json"))
        assertNull(twoRoots.findPath("assets/kritter/missing.json"))
        // The example mod's roots hold no kritter.mixins.json, so the lookup gives null.
        assertNull(example.findPath("kritter.mixins.json"))
        val other = kritter.copy(version = "2.0.0", name = "Other")
        // Equality and hash ignore name and version, while a different modId makes two mods
        // unequal.
        assertTrue(other == kritter && other.hashCode() == kritter.hashCode())
        assertNotEquals(kritter.copy(modId = "kritter2"), kritter)
    }

    @Test
    fun progressMeterRunsItsBlock() {
        // withProgressMeter returns the block's value, and an exception thrown in the block
        // propagates.
        assertEquals(2, withProgressMeter("Loading", 2) { inc(); inc(); sendMessage("done"); 2 })
        assertThrows<IllegalStateException> { withProgressMeter("Failing", 1) { error("stop") } }
    }
}
