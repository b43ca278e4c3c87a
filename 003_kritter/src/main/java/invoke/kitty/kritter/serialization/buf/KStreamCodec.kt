/*
 * Builds a class_9139 for a type from a kotlinx serializer, pairing a KStreamEncoder and a
 * KStreamDecoder that share the same serializer and module.
 */
@file:JvmName("KStreamCodec")

package invoke.kitty.kritter.serialization.buf

import io.netty.buffer.ByteBuf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

import net.minecraft.class_9139

/**
 * The reified form resolves the serializer through the module, so contextual types registered
 * there are found.
 */
inline fun <reified T> KStreamCodec(module: SerializersModule = EmptySerializersModule()): class_9139<in ByteBuf, T> =
        create(module.serializer<T>(), module)

fun <T> create(serializer: KSerializer<T>, module: SerializersModule = EmptySerializersModule()): class_9139<in ByteBuf, T> =
        class_9139.method_56437(
                KStreamEncoder(serializer, module),
                KStreamDecoder(serializer, module)
        )
