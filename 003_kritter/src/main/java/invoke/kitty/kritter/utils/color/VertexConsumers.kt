/*
 * Lets a Color be passed to class_4588 in one call.
 */
@file:JvmName("VertexConsumers")

package invoke.kitty.kritter.utils.color

import net.minecraft.class_4588

fun class_4588.color(color: Color): class_4588 {
    return this.setColor(color)
}

fun class_4588.setColor(color: Color): class_4588 {
    // Unpacks the color into four 0–255 channels, alpha last.
    return this.method_1336(color.red, color.green, color.blue, color.alpha)
}
