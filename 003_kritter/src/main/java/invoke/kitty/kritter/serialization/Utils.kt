/*
 * Attaches a RegisteredObjectSerializer to each class_2378 through a mapBacked extension property,
 * and provides a helper that encodes a value and wraps the outcome as an OptionalDynamic.
 */
package invoke.kitty.kritter.serialization

import com.mojang.serialization.Dynamic
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.Encoder
import com.mojang.serialization.OptionalDynamic

import invoke.kitty.kritter.serialization.builtins.RegisteredObjectSerializer
import invoke.kitty.kritter.utils.mapBacked

import kotlinx.serialization.KSerializer

import net.minecraft.class_2378

private val class_2378<*>.serializer: RegisteredObjectSerializer<*>
    by mapBacked { RegisteredObjectSerializer(this) }



/**
 * The cast is unchecked and relies on the serializer having been built from this same receiver.
 */
fun <T> class_2378<T>.serializer() = serializer as KSerializer<T>

fun <T: Any?, A> DynamicOps<T>.encodeDynamic(encoder: Encoder<A>, value: A): OptionalDynamic<T> {
    val result = encoder.encodeStart(this, value)
    // A failed encodeStart keeps its error inside the OptionalDynamic instead of throwing.
    return OptionalDynamic(this, result.map { Dynamic(this, it) })
}
