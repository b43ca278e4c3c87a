/*
 * Serializes class_2338 by handing it to Vec3iSerializer as a class_2382 and rebuilding a
 * class_2338 from the class_2382 that Vec3iSerializer decodes.
 */
package invoke.kitty.kritter.serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2338

object BlockPosSerializer: KSerializer<class_2338> {
	/**
	 * Keeps the same structure as Vec3iSerializer's descriptor and changes only the serial name,
	 * so formats see an identical layout.
	 */
	override val descriptor: SerialDescriptor = SerialDescriptor(
		serialName = "invoke.kitty.kritter.BlockPos",
		original = Vec3iSerializer.descriptor
	)

	override fun serialize(encoder: Encoder, value: class_2338) {
		Vec3iSerializer.serialize(encoder, value)
	}

	override fun deserialize(decoder: Decoder): class_2338 {
		return class_2338(Vec3iSerializer.deserialize(decoder))
	}
}
