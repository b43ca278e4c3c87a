/*
 * Reads values back from a netty ByteBuf for kotlinx serializers, in the same order that
 * ByteBufEncoder writes them. Elements are decoded sequentially with no field names, so the layout
 * depends only on descriptor order. Ints, collection sizes and enum indexes share one read method,
 * matching the single write method the encoder uses for all three. Dynamic values are read as a
 * tag in class_2509.field_11560 form.
 */
package invoke.kitty.kritter.serialization.buf

import com.mojang.serialization.Dynamic

import invoke.kitty.kritter.serialization.DynamicCapableDecoder
import invoke.kitty.kritter.utils.PrefersNonDynamicEither

import io.netty.buffer.ByteBuf

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.modules.SerializersModule

import net.minecraft.class_2491
import net.minecraft.class_2505
import net.minecraft.class_2509
import net.minecraft.class_2540

class ByteBufDecoder(override val serializersModule: SerializersModule, buf: ByteBuf):
        AbstractDecoder(), DynamicCapableDecoder, PrefersNonDynamicEither {

    /**
     * Reuses the buffer when it already is a class_2540 and wraps it only otherwise.
     */
    private val buf = buf as? class_2540 ?: class_2540(buf)

    private var currentIndex = 0

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // Matters only when a serializer does not take the sequential path: it yields indexes in
        // order, then -1. For example, with 3 elements the calls return 0, 1, 2 and then -1.
        return if(currentIndex < descriptor.elementsCount) currentIndex++ else -1
    }

    @ExperimentalSerializationApi
    override fun decodeSequentially(): Boolean = true

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        return buf.method_10816()
    }

    override fun decodeBoolean(): Boolean = buf.readBoolean()

    override fun decodeByte(): Byte = buf.readByte()

    override fun decodeShort(): Short = buf.readShort()

    override fun decodeInt(): Int = buf.method_10816()

    override fun decodeLong(): Long = buf.method_10792()

    override fun decodeFloat(): Float = buf.readFloat()

    override fun decodeDouble(): Double = buf.readDouble()

    override fun decodeChar(): Char = buf.readChar()

    override fun decodeNotNullMark(): Boolean {
        return buf.readBoolean()
    }

    /**
     * A false mark from decodeNotNullMark means the encoder wrote encodeNull, so there is nothing
     * further to consume here.
     */
    override fun decodeNull(): Nothing? {
        return null
    }

    override fun decodeString(): String = buf.method_19772()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        return buf.method_10816()
    }

    /**
     * Reads at most 2 MiB of NBT, as the game does for a packet, and falls back to
     * class_2491.field_21033 when method_30616 yields null.
     */
    override fun decodeDynamic(): Dynamic<*> = with(class_2505(2097152L, 512)) {
        Dynamic(class_2509.field_11560, buf.method_30616(this) ?: class_2491.field_21033)
    }
}
