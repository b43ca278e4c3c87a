/*
 * Serializes entries of a class_2378 as the string form of their id. On write the id is looked up
 * in the registry; on read a class_5321 is built from the registry's own key and resolved back
 * through the registry.
 */
package invoke.kitty.kritter.serialization.builtins

import invoke.kitty.kritter.utils.extensions.id
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2378
import net.minecraft.class_5321

open class RegisteredObjectSerializer<T>(
	private val registry: class_2378<T>
) : KSerializer<T> {

	/**
	 * Public so that ResourceKeySerializer can take it and build keys for the same registry.
	 */
	val registryKey = registry.method_30517()

	final override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
		serialName = "invoke.kitty.kritter.RegisteredObject<${registryKey.id}>",
		kind = PrimitiveKind.STRING
	)

	final override fun serialize(encoder: Encoder, value: T) {
		// orElseThrow makes serialization fail when method_29113 yields no key for the value, so
		// no partial output is written for it.
		val key = registry.method_29113(value)
			.orElseThrow()

		// Going through encodeInline with this descriptor makes the id string appear under this
		// registry-specific inline type rather than as a bare ResourceLocation.
		ResourceLocationSerializer.serialize(encoder.encodeInline(descriptor), key.id)
	}

	final override fun deserialize(decoder: Decoder): T {
		val id = ResourceLocationSerializer.deserialize(decoder.decodeInline(descriptor))

		val key = class_5321.method_29179(registryKey, id)
		return registry.method_31140(key)
	}
}
