/*
 * Turns one Kotlin serializer into the two codecs the overridden methods return: a map codec and a
 * network codec. Both are built once in the constructor from the same serializers module and
 * handed back unchanged on every call.
 */
package invoke.kitty.kritter.recipes

import com.mojang.serialization.MapCodec

import invoke.kitty.kritter.serialization.KMapCodec
import invoke.kitty.kritter.serialization.buf.create
import invoke.kitty.kritter.serialization.builtins.minecraftSerializersModule

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

import net.minecraft.class_1860
import net.minecraft.class_1865
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * A serializer for recipes that use Kotlin Serialization.
 */
public class KRecipeSerializer<R : class_1860<*>>(
    public val serializer: KSerializer<R>,
) : class_1865<R> {
    private val codec: MapCodec<R>
    private val netCodec: class_9139<in class_9129, R>

    init {
        codec = KMapCodec.create(serializer, minecraftSerializersModule)
        netCodec = create(serializer, minecraftSerializersModule)
    }

    override fun method_53736(): MapCodec<R> = codec

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun method_56104(): class_9139<class_9129, R> {
        // The stored codec is declared with an in-projected first type parameter, so it is cast to
        // the exact type this override must return; the cast is unchecked at runtime.
        return (@Suppress(
            "UNCHECKED_CAST"
        ) (netCodec as class_9139<class_9129, R>))
    }
}

/**
 * Gets the serializer from R's reified type, so callers can write KRecipeSerializer<MyRecipe>().
 */
public inline fun <reified R : class_1860<*>> KRecipeSerializer(): KRecipeSerializer<R> =
    KRecipeSerializer(serializer<R>())
