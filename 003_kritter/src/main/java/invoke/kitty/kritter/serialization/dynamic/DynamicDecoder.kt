/*
 * Reads kotlinx-serializable values out of a DFU value of any DynamicOps. Each structure gets a
 * child decoder, whose open flattens the list, map or class into indexed entries.
 * decodeElementIndex then steps position through those entries, and each primitive read takes the
 * entry at position, or the whole input at the root.
 */
package invoke.kitty.kritter.serialization.dynamic

import com.mojang.serialization.DataResult
import com.mojang.serialization.Dynamic
import com.mojang.serialization.DynamicOps

import invoke.kitty.kritter.serialization.DynamicCapableDecoder

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Decodes a value from [input], a DFU value of [ops], in the shape [DynamicEncoder] writes. Keys of
 * a class that name no element are skipped; a failed read throws [SerializationException].
 */
class DynamicDecoder<T>(
    private val ops: DynamicOps<T>,
    private val input: T,
    override val serializersModule: SerializersModule,
) : AbstractDecoder(), DynamicCapableDecoder {
    /**
     * The elements of the structure this decoder reads, as (element index, value); null at the root.
     */
    private var entries: List<Pair<Int, T>>? = null
    /**
     * Starts at -1 so the first decodeElementIndex moves to entry 0.
     */
    private var position = -1

    private val current: T
        get() = entries.let { if (it == null) input else it[position].second }

    private fun <R> DataResult<R>.orThrow(): R = getOrThrow { SerializationException(it) }

    /**
     * The child reads the current value, so a class nested in a list reads the element the parent
     * is positioned on.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder =
        DynamicDecoder(ops, current, serializersModule).also { it.open(descriptor) }

    private fun open(descriptor: SerialDescriptor) {
        // A list indexes its items by position, and a map numbers keys and values 0, 1, 2 and so
        // on. For a class, each key must be a string naming an element; unknown keys are dropped,
        // so {"x": 1, "extra": 2} yields only x.
        entries = when (descriptor.kind) {
            StructureKind.LIST -> ops.getStream(input).orThrow().toList().withIndex().map { it.index to it.value }
            // Map elements are read as key, value, key, value...
            StructureKind.MAP -> ops.getMapValues(input).orThrow().toList()
                .flatMap { listOf(it.first, it.second) }.withIndex().map { it.index to it.value }
            else -> ops.getMapValues(input).orThrow().toList()
                .map { descriptor.getElementIndex(ops.getStringValue(it.first).orThrow()) to it.second }
                .filter { it.first != CompositeDecoder.UNKNOWN_NAME }
        }
    }

    /**
     * Past the last entry, getOrNull gives null, which ends the structure. Elements missing from
     * the input are never reported.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        entries!!.getOrNull(++position)?.first ?: CompositeDecoder.DECODE_DONE

    override fun decodeBoolean(): Boolean = ops.getBooleanValue(current).orThrow()
    override fun decodeByte(): Byte = ops.getNumberValue(current).orThrow().toByte()
    override fun decodeShort(): Short = ops.getNumberValue(current).orThrow().toShort()
    override fun decodeInt(): Int = ops.getNumberValue(current).orThrow().toInt()
    override fun decodeLong(): Long = ops.getNumberValue(current).orThrow().toLong()
    override fun decodeFloat(): Float = ops.getNumberValue(current).orThrow().toFloat()
    override fun decodeDouble(): Double = ops.getNumberValue(current).orThrow().toDouble()
    /**
     * A char is stored as a one-character string.
     */
    override fun decodeChar(): Char = decodeString().singleOrNull() ?: throw SerializationException("Expected one character")
    override fun decodeString(): String = ops.getStringValue(current).orThrow()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        val name = decodeString()
        return enumDescriptor.getElementIndex(name).takeIf { it != CompositeDecoder.UNKNOWN_NAME }
            ?: throw SerializationException("${enumDescriptor.serialName} has no value $name")
    }

    /**
     * A value equal to ops.empty() counts as null, which matches how DynamicEncoder writes null.
     */
    override fun decodeNotNullMark(): Boolean = current != ops.empty()
    override fun decodeNull(): Nothing? = null
    override fun decodeDynamic(): Dynamic<*> = Dynamic(ops, current)
}
