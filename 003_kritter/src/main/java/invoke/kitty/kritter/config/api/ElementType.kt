package invoke.kitty.kritter.config.api

import invoke.kitty.kritter.serialization.findSerializerOrThrow

import kotlin.reflect.KType
import kotlin.reflect.full.createInstance

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.StringFormat
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.modules.SerializersModule

/**
 * The type of a config element's value, known through its [serializer].
 */
open class ElementType<T>(val serializer: KSerializer<T>) {
    val descriptor: SerialDescriptor
        get() = serializer.descriptor

    class ENUM<T>(serializer: KSerializer<T>) : ElementType<T>(serializer)

    companion object {
        /**
         * The serializer named by a @Serializable(with) annotation on [type], else the one
         * [serializers] has for it; an enum's type is [ENUM].
         */
        @Suppress("UNCHECKED_CAST")
        fun of(type: KType, serializers: SerializersModule): ElementType<*> {
            val with = type.annotations.filterIsInstance<Serializable>().firstOrNull()?.with?.takeIf { it != KSerializer::class }
            val custom = with?.let { (it.objectInstance ?: it.createInstance()) as KSerializer<Any> }
            val serializer: KSerializer<Any?> = when {
                custom == null -> serializers.findSerializerOrThrow(type)
                type.isMarkedNullable -> custom.nullable
                else -> custom as KSerializer<Any?>
            }
            return if (serializer.descriptor.kind == SerialKind.ENUM) ENUM(serializer) else ElementType(serializer)
        }
    }
}

/**
 * Writes [value] as this format writes it in a config.
 */
fun <T> StringFormat.toString(type: ElementType<T>, value: T): String = encodeToString(type.serializer, value)
