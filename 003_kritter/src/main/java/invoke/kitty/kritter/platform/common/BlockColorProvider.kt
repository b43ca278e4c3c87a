/*
 * Lambda-friendly interface computing an Int for a block, its state and tint index; view and pos
 * may be null.
 */
package invoke.kitty.kritter.platform.common

import net.minecraft.class_1920
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2680

fun interface BlockColorProvider<B : class_2248> {
    fun getColor(
        block: B,
        state: class_2680,
        view: class_1920?,
        pos: class_2338?,
        tintIndex: Int
    ): Int
}
