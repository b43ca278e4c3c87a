/*
 * Lambda-friendly interface computing an Int for an item, stack and tint index.
 */
package invoke.kitty.kritter.platform.common

import net.minecraft.class_1792
import net.minecraft.class_1799

fun interface ItemColorProvider<I : class_1792> {
    fun getColor(item: I, stack: class_1799, tintIndex: Int): Int
}
