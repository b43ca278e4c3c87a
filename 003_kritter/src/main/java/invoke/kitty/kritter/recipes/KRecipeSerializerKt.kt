@file:JvmName("KRecipeSerializerKt")

package invoke.kitty.kritter.recipes

import invoke.kitty.kritter.serialization.builtins.minecraftSerializersModule

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import net.minecraft.class_1860

private val JSON = Json {
    serializersModule = minecraftSerializersModule
}

/**
 * Reified R lets the serializer be found at the call site without passing it.
 */
public inline fun <reified R : class_1860<*>> KRecipeSerializer(): KRecipeSerializer<R> =
    KRecipeSerializer(serializer<R>())
