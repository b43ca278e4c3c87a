@file:JvmName("KRecipeSerializerKt")

package invoke.kitty.kritter.recipes

import kotlinx.serialization.serializer

import net.minecraft.class_1860

/**
 * Reified R lets the serializer be found at the call site without passing it.
 */
public inline fun <reified R : class_1860<*>> KRecipeSerializer(): KRecipeSerializer<R> =
    KRecipeSerializer(serializer<R>())
