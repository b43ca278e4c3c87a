/*
 * Writes kotlinx-serialized values into a netty ByteBuf as a flat stream with no field names, in
 * the layout ByteBufDecoder reads back. Structures add no framing of their own. Collections are
 * prefixed by their size and nullable values by a boolean flag. Dynamic values are converted to
 * class_2509.field_11560 form and written as a tag.
 */
package invoke.kitty.kritter.serialization.buf

import com.mojang.serialization.Dynamic

import invoke.kitty.kritter.serialization.DynamicCapableEncoder
import invoke.kitty.kritter.utils.PrefersNonDynamicEither

import io.netty.buffer.ByteBuf

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

import net.minecraft.class_2509
import net.minecraft.class_2520
import net.minecraft.class_2540

class ByteBufEncoder(override val serializersModule: SerializersModule, buf: ByteBuf):
        AbstractEncoder(), DynamicCapableEncoder, PrefersNonDynamicEither {

    private val buf = buf as? class_2540 ?: class_2540(buf)

    override fun encodeBoolean(value: Boolean) {
        buf.method_52964(value)
    }

    override fun encodeByte(value: Byte) {
        // Byte, short and char values are passed as Int to the class_2540 write methods.
        buf.method_52997(value.toInt())
    }

    override fun encodeShort(value: Short) {
        buf.method_52998(value.toInt())
    }

    override fun encodeInt(value: Int) {
        buf.method_10804(value)
    }

    override fun encodeLong(value: Long) {
        buf.method_10791(value)
    }

    override fun encodeFloat(value: Float) {
        buf.method_52941(value)
    }

    override fun encodeDouble(value: Double) {
        buf.method_52940(value)
    }

    override fun encodeChar(value: Char) {
        buf.method_53004(value.code)
    }

    override fun encodeString(value: String) {
        buf.method_10814(value)
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // Only the ordinal index is written, so reordering enum constants changes what earlier
        // data decodes to.
        buf.method_10804(index)
    }

    /**
     * encodeNull and encodeNotNullMark write the flag that decodeNotNullMark reads: false for
     * null, and true before a present value.
     */
    override fun encodeNull() {
        buf.method_52964(false)
    }

    @ExperimentalSerializationApi
    override fun encodeNotNullMark() {
        buf.method_52964(true)
    }

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        buf.method_10804(collectionSize)
        return this
    }

    internal fun encodeNbt(tag: class_2520) {
        buf.method_10794(tag)
    }

    override fun encodeDynamic(dynamic: Dynamic<*>) {
        // The cast expects the converted value to be a class_2520; anything else throws
        // ClassCastException.
        encodeNbt(dynamic.convert(class_2509.field_11560).value as class_2520)
    }
}
