/*
 * Inline wrappers that forward to static class_2960 methods, so callers use these names; only
 * tryParseResourceLocation may return null.
 */
package invoke.kitty.kritter.platform

import net.minecraft.class_2960

inline fun identifierOf(namespace: String, path: String): class_2960 {
    return class_2960.method_60655(namespace, path)
}

inline fun parseResourceLocation(string: String): class_2960 {
    return class_2960.method_60654(string)
}

inline fun tryParseResourceLocation(string: String): class_2960? {
    return class_2960.method_12829(string)
}
