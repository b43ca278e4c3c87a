/*
 * Serializes class_2382 through a JOML Vector3i and Vector3iSerializer, so both the wire layout
 * and the descriptor shape come from Vector3iSerializer with only the serial name changed.
 */
package invoke.kitty.kritter.serialization.builtins

import invoke.kitty.kritter.serialization.builtins.vectors.Vector3iSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_2382
import org.joml.Vector3i

object Vec3iSerializer : KSerializer<class_2382> {
	override val descriptor: SerialDescriptor = SerialDescriptor(
		serialName = "invoke.kitty.kritter.Vec3i",
		original = Vector3iSerializer.descriptor
	)

	override fun serialize(encoder: Encoder, value: class_2382) {
		// method_10263, method_10264 and method_10260 fill x, y and z; deserialize must pass x, y
		// and z to the constructor in the same order, or axes would be swapped on a round trip.
		Vector3iSerializer.serialize(encoder, Vector3i(value.method_10263(), value.method_10264(), value.method_10260()))
	}

	override fun deserialize(decoder: Decoder): class_2382 {
		val vec = Vector3iSerializer.deserialize(decoder)
		return class_2382(vec.x(), vec.y(), vec.z())
	}
}
