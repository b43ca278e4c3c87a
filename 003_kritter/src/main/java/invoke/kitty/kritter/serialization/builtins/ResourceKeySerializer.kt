/*
 * Serializes class_5321 keys of one fixed registry as their id string and rebuilds the key on read
 * with method_29179. The secondary constructor can take the registry from a
 * RegisteredObjectSerializer argument by reading its registryKey. Any other kind of serializer
 * passed there raises SerializationException.
 */
package invoke.kitty.kritter.serialization.builtins

import invoke.kitty.kritter.utils.extensions.id
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2378
import net.minecraft.class_5321

class ResourceKeySerializer<T>(val registry: class_5321<out class_2378<T>>) : KSerializer<class_5321<T>> {
	/**
	 * The cast to the registry key type cannot be checked at runtime because of type erasure,
	 * hence the suppressed warning.
	 */
	@Suppress("UNCHECKED_CAST")
	constructor(kSerializer: KSerializer<*>) : this(
		((kSerializer as? RegisteredObjectSerializer<*>)
			?: throw SerializationException("Only registered object serializers can be used as args for resource key serializer"))
			.registryKey as class_5321<out class_2378<T>>
	)

	/**
	 * The serial name embeds the registry id, so keys of different registries get distinct
	 * descriptors.
	 */
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
		serialName = "invoke.kitty.kritter.ResourceKey<${registry.id}>",
		kind = PrimitiveKind.STRING
	)

	override fun serialize(encoder: Encoder, value: class_5321<T>) {
		// Only the key's id is written; the registry is implied by this serializer's registry
		// value.
		ResourceLocationSerializer.serialize(encoder.encodeInline(descriptor), value.id)
	}

	override fun deserialize(decoder: Decoder): class_5321<T> {
		return class_5321.method_29179(
			registry,
			ResourceLocationSerializer.deserialize(decoder.decodeInline(descriptor))
		)
	}
}
