/*
 * Serializes class_243 by converting it to and from a JOML Vector3d and delegating to
 * Vector3dSerializer, reusing that serializer's descriptor under a new serial name.
 */
package invoke.kitty.kritter.serialization.builtins

import invoke.kitty.kritter.serialization.builtins.vectors.Vector3dSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_243
import org.joml.Vector3d

object Vec3Serializer : KSerializer<class_243> {
	override val descriptor: SerialDescriptor = SerialDescriptor(
		serialName = "invoke.kitty.kritter.Vec3",
		original = Vector3dSerializer.descriptor
	)

	override fun serialize(encoder: Encoder, value: class_243) {
		// field_1352, field_1351 and field_1350 are passed as x, y and z in that order, and
		// deserialize passes x, y and z back into the same constructor positions.
		Vector3dSerializer.serialize(encoder, Vector3d(value.field_1352, value.field_1351, value.field_1350))
	}

	override fun deserialize(decoder: Decoder): class_243 {
		val vec = Vector3dSerializer.deserialize(decoder)
		return class_243(vec.x(), vec.y(), vec.z())
	}
}
