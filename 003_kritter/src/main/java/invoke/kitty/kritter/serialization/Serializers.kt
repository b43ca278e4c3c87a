package invoke.kitty.kritter.serialization

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerOrNull

/**
 * Looks up the serializer for [type] in this module (contextual ones included), or throws.
 */
fun SerializersModule.findSerializerOrThrow(type: KType): KSerializer<Any?> =
    serializerOrNull(type) ?: throw SerializationException("No serializer found for $type")
