/*
 * init fills all four fields once; mod and greeting are lateinit, so reading them before init
 * throws, and until then tint is black.
 */
package invoke.kitty.kritter.example

import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Mod
import invoke.kitty.kritter.platform.ModDependency
import invoke.kitty.kritter.platform.PropertyValue
import invoke.kitty.kritter.platform.getModById
import invoke.kitty.kritter.platform.loader
import invoke.kitty.kritter.utils.color.*
import invoke.kitty.kritter.utils.component.translatable
import net.minecraft.class_1767
import net.minecraft.class_5250

/** Reads what the loader knows of this mod, and mixes its tint and greeting from its metadata. */
object PlatformColors {
    lateinit var mod: Mod
    var needs: List<Mod?> = emptyList()
    var tint = black
    lateinit var greeting: class_5250

    fun init() {
        mod = getModById(ExampleMod.MOD_ID)!!
        // needs is typed List<Mod?>, so a required dependency that cannot be found shows up as
        // null.
        needs = mod.dependencies.filter { it.kind == ModDependency.Kind.REQUIRED }.map { it.mod() }
        // The metadata must hold a kritter_example:tint object with a numeric weight and a darker
        // entry, or these casts throw; only the exact value true makes the tint darker.
        val settings = mod.properties["kritter_example:tint"] as PropertyValue.Object
        val weight = ((settings["weight"] as PropertyValue.Primitive).value as Number).toFloat()
        // Starts from field_7964's text colour and mixes it toward Gold by weight.
        tint = class_1767.field_7964.textColorAsColor().mix(MinecraftColors.Gold, weight)
        if ((settings["darker"] as PropertyValue.Primitive).value == true) tint = tint.darker()
        // The greeting gets the mod name and the tint as hex text, with a fallback format in case
        // there is no translation.
        greeting = "kritter_example.greeting".translatable(mod.name, tint.toHexString(), fallback = "%s tints %s")
        ExampleMod.LOGGER.info("{} on {} ({}) needs {}: {}", mod, loader, Loader.ENVIRONMENT, needs, greeting.method_10851())
    }
}
