/*
 * Writes class_2960 as its toString form and parses it back with method_60654. Parse failures of
 * type class_151 are turned into SerializationException, so callers see a single kotlinx error
 * type.
 */
package invoke.kitty.kritter.serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.class_151
import net.minecraft.class_2960

object ResourceLocationSerializer : KSerializer<class_2960> {
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
		serialName = "invoke.kitty.kritter.ResourceLocation",
		kind = PrimitiveKind.STRING
	)

	override fun serialize(encoder: Encoder, value: class_2960) {
		encoder.encodeInline(descriptor).encodeString(value.toString())
	}

	override fun deserialize(decoder: Decoder): class_2960 {
		return try {
			// Decoding sits inside the try, but only class_151 is caught, so exceptions raised by
			// the decoder itself pass through unchanged.
			val string = decoder.decodeInline(descriptor).decodeString()
			class_2960.method_60654(string)
		} catch (ex: class_151) {
			// Might be null
			throw SerializationException("Failed to parse resouce location: ${ex.message}", ex)
		}
	}
}
