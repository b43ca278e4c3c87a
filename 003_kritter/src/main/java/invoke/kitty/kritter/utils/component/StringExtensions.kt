/*
 * Helpers that build a class_5250 from a String through static factories on class_2561. An empty
 * fallback selects the factory that takes no fallback, so an empty string is never passed on as a
 * fallback.
 */
package invoke.kitty.kritter.utils.component

import net.minecraft.class_2561
import net.minecraft.class_5250

fun String.literal(): class_5250 {
    return class_2561.method_43470(this)
}

fun String.translatable(fallback: String = ""): class_5250 {
    return if (fallback.isEmpty()) class_2561.method_43471(this)
    else class_2561.method_48321(this, fallback)
}

/**
 * Because args is vararg, a fallback must be passed by name; a positional string lands in args.
 */
fun String.translatable(vararg args: Any, fallback: String = ""): class_5250 {
    return if (fallback.isEmpty()) class_2561.method_43469(this, *args)
    else class_2561.method_48322(this, fallback, *args)
}

@JvmName("translatableKey")
fun translatable(key: String, fallback: String = ""): class_5250 = key.translatable(fallback)

@JvmName("literalText")
fun literal(text: String): class_5250 = text.literal()
