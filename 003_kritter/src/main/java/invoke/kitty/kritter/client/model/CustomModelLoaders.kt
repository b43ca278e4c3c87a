@file:JvmName("CustomModelLoaders")

package invoke.kitty.kritter.client.model

import com.mojang.serialization.MapDecoder

import invoke.kitty.kritter.inject.IBlockModel

import java.util.concurrent.ConcurrentHashMap

import net.minecraft.class_1087
import net.minecraft.class_1092
import net.minecraft.class_1100
import net.minecraft.class_2960
import net.minecraft.class_793
import net.minecraft.class_809

@JvmField
val REGISTERED_LOADERS: ConcurrentHashMap<class_2960, MapDecoder<out class_1100>> = ConcurrentHashMap()

/**
 * Registers a codec for use with the custom model loader.
 *
 * If the `id` is not unique a [IllegalArgumentException] will be thrown
 *
 * @param id the unique id of the loader
 * @param decoder the unique loader's decoder.
 *
 * @throws IllegalArgumentException if the `id` is already registered
 */
fun registerModelDecoder(id: class_2960, decoder: MapDecoder<out class_1100>) {
    // putIfAbsent checks and inserts atomically, so of two concurrent registrations for one id
    // only one succeeds, and the first decoder stays.
    require(REGISTERED_LOADERS.putIfAbsent(id, decoder) == null) {
        "Model loader with id '${id}' already registered"
    }
}

/**
 * Gets a model from the model manager.
 *
 * @param id
 * @return The model if it exists otherwise null
 */
fun class_1092.getModel(id: class_2960): class_1087? {
    return this.getModel(id)
}

/**
 * Builds a class_793 with empty lists and maps, null optional values and default item transforms,
 * then attaches model as its override.
 */
fun createWrapperModel(model: class_1100): class_793 {
    val wrapper = class_793(null, emptyList(), emptyMap(), null, null,
        class_809.field_4301, emptyList())
    (wrapper as IBlockModel).`kritter$setModelOverride`(model)
    return wrapper
}
