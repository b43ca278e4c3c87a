/*
 * Bridges Gson's type adapters to DFU. Encoding turns the value into a JSON tree with gson and
 * converts that tree to the target ops. Decoding converts the input to JSON and lets gson read it
 * back as the Java form of the given type.
 */
package invoke.kitty.kritter.serialization.internal

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.mojang.datafixers.util.Pair
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.JsonOps

import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * A [Codec] that goes through [gson] and its adapters for [type], converting to and from JSON.
 */
class GsonCodec<A>(private val gson: Gson, type: KType) : Codec<A> {
    @OptIn(ExperimentalStdlibApi::class)
    private val javaType = type.javaType

    /**
     * The converted tree is merged onto prefix with mergeToPrimitive, so a non-empty prefix can
     * produce an error result.
     */
    override fun <T : Any?> encode(input: A, ops: DynamicOps<T>, prefix: T): DataResult<T> =
        ops.mergeToPrimitive(prefix, JsonOps.INSTANCE.convertTo(ops, gson.toJsonTree(input, javaType)))

    override fun <T : Any?> decode(ops: DynamicOps<T>, input: T): DataResult<Pair<A, T>> = try {
        DataResult.success(Pair.of(gson.fromJson<A>(ops.convertTo(JsonOps.INSTANCE, input) as JsonElement, javaType), ops.empty()))
    } catch (ex: JsonParseException) {
        DataResult.error { ex.message ?: ex.toString() }
    }
}
