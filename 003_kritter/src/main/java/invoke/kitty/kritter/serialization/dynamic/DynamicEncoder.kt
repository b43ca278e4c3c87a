package invoke.kitty.kritter.serialization.dynamic

import com.mojang.serialization.DataResult
import com.mojang.serialization.Dynamic
import com.mojang.serialization.DynamicOps

import invoke.kitty.kritter.serialization.DynamicCapableEncoder

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Encodes a value into a DFU value of [ops]: classes and maps become maps (classes keyed by element
 * name), lists become lists, enums their names and null the ops' empty value. A structure is
 * encoded by a child encoder that hands its finished value to its parent.
 */
class DynamicEncoder<T>(
    private val ops: DynamicOps<T>,
    override val serializersModule: SerializersModule,
    private val structure: SerialDescriptor? = null,
    private val parent: ((T) -> Unit)? = null,
) : AbstractEncoder(), DynamicCapableEncoder {
    /**
     * The encoded value, an error until something is encoded.
     */
    var result: DataResult<T> = DataResult.error { "Nothing was encoded" }
        private set

    private val entries = mutableListOf<Pair<T, T>>()
    private var key: T? = null
    private var index = 0

    override val nativeOps: DynamicOps<*>
        get() = ops

    @Suppress("UNCHECKED_CAST")
    private fun put(value: T) {
        when (structure?.kind) {
            null -> result = DataResult.success(value)
            StructureKind.LIST -> entries += value to value
            // Map elements come as key, value, key, value...
            StructureKind.MAP -> if (index % 2 == 0) key = value else entries += (key as T) to value
            else -> entries += ops.createString(structure.getElementName(index)) to value
        }
    }

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        this.index = index
        return true
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder =
        DynamicEncoder(ops, serializersModule, descriptor, ::put)

    override fun endStructure(descriptor: SerialDescriptor) {
        parent!!(
            if (descriptor.kind == StructureKind.LIST) ops.createList(entries.stream().map { it.second })
            else ops.createMap(entries.toMap())
        )
    }

    override fun encodeBoolean(value: Boolean) = put(ops.createBoolean(value))
    override fun encodeByte(value: Byte) = put(ops.createByte(value))
    override fun encodeShort(value: Short) = put(ops.createShort(value))
    override fun encodeInt(value: Int) = put(ops.createInt(value))
    override fun encodeLong(value: Long) = put(ops.createLong(value))
    override fun encodeFloat(value: Float) = put(ops.createFloat(value))
    override fun encodeDouble(value: Double) = put(ops.createDouble(value))
    override fun encodeChar(value: Char) = put(ops.createString(value.toString()))
    override fun encodeString(value: String) = put(ops.createString(value))
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) =
        put(ops.createString(enumDescriptor.getElementName(index)))
    override fun encodeNull() = put(ops.empty())
    override fun encodeDynamic(dynamic: Dynamic<*>) = put(dynamic.convert(ops).value)
}
