package invoke.kitty.kritter.serialization

import com.mojang.serialization.Dynamic
import com.mojang.serialization.DynamicOps
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2509

/**
 * An encoder that can take a DFU [Dynamic] value as it is, converting it to its own representation.
 */
interface DynamicCapableEncoder : Encoder {
    /**
     * The ops this encoder builds values with natively (NBT unless overridden); dynamic values in other ops are converted.
     */
    val nativeOps: DynamicOps<*>
        get() = class_2509.field_11560

    fun encodeDynamic(dynamic: Dynamic<*>)
}

/**
 * A decoder that can hand out the current value as a DFU [Dynamic].
 */
interface DynamicCapableDecoder : Decoder {
    fun decodeDynamic(): Dynamic<*>
}
