/*
 * Serializes JOML vectors of two to four int, float or double components as plain lists, so a
 * Vector3f is written as [x, y, z] in any format. Each object fixes the component serializer, the
 * size, a getter by index and a constructor from the list. Writing accepts the read-only interface
 * types, and reading creates the mutable class.
 */
package invoke.kitty.kritter.serialization.builtins.vectors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.joml.Vector2d
import org.joml.Vector2dc
import org.joml.Vector2f
import org.joml.Vector2fc
import org.joml.Vector2i
import org.joml.Vector2ic
import org.joml.Vector3d
import org.joml.Vector3dc
import org.joml.Vector3f
import org.joml.Vector3fc
import org.joml.Vector3i
import org.joml.Vector3ic
import org.joml.Vector4d
import org.joml.Vector4dc
import org.joml.Vector4f
import org.joml.Vector4fc
import org.joml.Vector4i
import org.joml.Vector4ic

/**
 * A vector is written as the list of its [size] components, x first.
 */
abstract class VectorSerializer<V, N>(
    name: String,
    component: KSerializer<N>,
    private val size: Int,
    private val get: (V, Int) -> N,
    private val create: (List<N>) -> V,
) : KSerializer<V> {
    private val list = ListSerializer(component)

    /**
     * Wraps the list descriptor under a serial name of its own, so formats still see a list while
     * the name tells the vector kinds apart.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("invoke.kitty.kritter.$name", list.descriptor)

    /**
     * Collects the components through the indexed get. For example, a vector (1, 2, 3) gives
     * List(3) = [1, 2, 3].
     */
    override fun serialize(encoder: Encoder, value: V) = list.serialize(encoder, List(size) { get(value, it) })

    override fun deserialize(decoder: Decoder): V {
        val components = list.deserialize(decoder)
        // Without this check, a short list such as [1, 2] for a Vector3i would fail with an index
        // error inside create. Extra components would be dropped without notice.
        if (components.size != size) throw SerializationException("Expected $size components, got ${components.size}")
        return create(components)
    }
}

object Vector2iSerializer : VectorSerializer<Vector2ic, Int>("Vector2i", Int.serializer(), 2, { v, i -> v.get(i) }, { Vector2i(it[0], it[1]) })
object Vector2fSerializer : VectorSerializer<Vector2fc, Float>("Vector2f", Float.serializer(), 2, { v, i -> v.get(i) }, { Vector2f(it[0], it[1]) })
object Vector2dSerializer : VectorSerializer<Vector2dc, Double>("Vector2d", Double.serializer(), 2, { v, i -> v.get(i) }, { Vector2d(it[0], it[1]) })
object Vector3iSerializer : VectorSerializer<Vector3ic, Int>("Vector3i", Int.serializer(), 3, { v, i -> v.get(i) }, { Vector3i(it[0], it[1], it[2]) })
object Vector3fSerializer : VectorSerializer<Vector3fc, Float>("Vector3f", Float.serializer(), 3, { v, i -> v.get(i) }, { Vector3f(it[0], it[1], it[2]) })
object Vector3dSerializer : VectorSerializer<Vector3dc, Double>("Vector3d", Double.serializer(), 3, { v, i -> v.get(i) }, { Vector3d(it[0], it[1], it[2]) })
object Vector4iSerializer : VectorSerializer<Vector4ic, Int>("Vector4i", Int.serializer(), 4, { v, i -> v.get(i) }, { Vector4i(it[0], it[1], it[2], it[3]) })
object Vector4fSerializer : VectorSerializer<Vector4fc, Float>("Vector4f", Float.serializer(), 4, { v, i -> v.get(i) }, { Vector4f(it[0], it[1], it[2], it[3]) })
object Vector4dSerializer : VectorSerializer<Vector4dc, Double>("Vector4d", Double.serializer(), 4, { v, i -> v.get(i) }, { Vector4d(it[0], it[1], it[2], it[3]) })
