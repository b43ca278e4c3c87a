/*
 * Packet descriptor backed by kotlinx.serialization: it resolves one KSerializer for the class
 * from the given module and uses that module for every read and write on a class_2540 buffer.
 */
package invoke.kitty.kritter.network.impl

import invoke.kitty.kritter.network.api.descriptor.PacketDescriptor
import invoke.kitty.kritter.serialization.findSerializerOrThrow
import invoke.kitty.kritter.serialization.buf.readSerializable
import invoke.kitty.kritter.serialization.buf.writeSerializable
import kotlin.reflect.KClass
import kotlin.reflect.full.starProjectedType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import net.minecraft.class_2540

@Suppress("UNCHECKED_CAST")
class KPacketDescriptor<P : Any>(
    klass: KClass<P>,
    private val module: SerializersModule
) : PacketDescriptor<P> {
    /**
     * Resolved with the star-projected type at construction, so any failure of
     * findSerializerOrThrow shows when the descriptor is built, not on first encode or decode.
     */
    private val serializer =
        module.findSerializerOrThrow(klass.starProjectedType) as KSerializer<P>
    override val clazz: Class<P> = klass.java

    override fun decode(buf: class_2540): P =
        buf.readSerializable(serializer, module)

    override fun P.encode(buf: class_2540) {
        buf.writeSerializable(serializer, this, module)
    }
}
