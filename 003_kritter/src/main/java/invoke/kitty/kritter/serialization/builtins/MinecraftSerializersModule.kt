/*
 * Builds one kotlinx.serialization module that registers contextual serializers for JOML vectors,
 * several game value types and the entries of a fixed list of registries. Each JOML read-only
 * interface and its mutable class share one serializer object, and the mutable class receives it
 * through an unchecked cast. Registry entries go through putRegistry, which rejects entry types
 * that have real type arguments before using the entry class as the lookup key. A format must
 * include this module before its @Contextual properties can resolve these types.
 */
package invoke.kitty.kritter.serialization.builtins

import invoke.kitty.kritter.serialization.builtins.vectors.Vector2dSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector2fSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector2iSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector3dSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector3fSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector3iSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector4dSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector4fSerializer
import invoke.kitty.kritter.serialization.builtins.vectors.Vector4iSerializer

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.typeOf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder

import net.minecraft.class_2338
import net.minecraft.class_2378
import net.minecraft.class_2382
import net.minecraft.class_243
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_7923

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

val minecraftSerializersModule = SerializersModule {
  contextual(Vector2ic::class, Vector2iSerializer)
  contextual(Vector2i::class, Vector2iSerializer.cast())
  contextual(Vector2fc::class, Vector2fSerializer)
  contextual(Vector2f::class, Vector2fSerializer.cast())
  contextual(Vector2dc::class, Vector2dSerializer)
  contextual(Vector2d::class, Vector2dSerializer.cast())

  contextual(Vector3ic::class, Vector3iSerializer)
  // Every dimension and element type repeats the same pattern: the interface gets the serializer
  // as is, and the mutable class gets the same object cast to its own type.
  contextual(Vector3i::class, Vector3iSerializer.cast())
  contextual(Vector3fc::class, Vector3fSerializer)
  contextual(Vector3f::class, Vector3fSerializer.cast())
  contextual(Vector3dc::class, Vector3dSerializer)
  contextual(Vector3d::class, Vector3dSerializer.cast())

  contextual(Vector4ic::class, Vector4iSerializer)
  contextual(Vector4i::class, Vector4iSerializer.cast())
  contextual(Vector4fc::class, Vector4fSerializer)
  contextual(Vector4f::class, Vector4fSerializer.cast())
  contextual(Vector4dc::class, Vector4dSerializer)
  contextual(Vector4d::class, Vector4dSerializer.cast())

  contextual(class_243::class, Vec3Serializer)
  contextual(class_2382::class, Vec3iSerializer)
  contextual(class_2338::class, BlockPosSerializer)

  contextual(class_2960::class, ResourceLocationSerializer)
  // The provider form is needed because class_5321 is generic. kotlinx passes the serializers for
  // its type arguments, and the first one, it[0], is handed to ResourceKeySerializer.
  contextual(class_5321::class) { ResourceKeySerializer<Any>(it[0]) }

  // T is inferred from each registry's own type argument. That class becomes the key, so every
  // registry here must hold a different entry class from every other key in this module, because
  // the builder rejects a second, different serializer for the same class.
  putRegistry(class_7923.field_41175)  // block
  putRegistry(class_7923.field_41178)  // item
  putRegistry(class_7923.field_41173)  // fluid
  putRegistry(class_7923.field_41163)  // cat_variant
  putRegistry(class_7923.field_41172)  // sound_event
  putRegistry(class_7923.field_41171)  // game_event
  putRegistry(class_7923.field_44687)  // creative_mode_tab
  putRegistry(class_7923.field_41190)  // attribute
  putRegistry(class_7923.field_41128)  // point_of_interest_type
  putRegistry(class_7923.field_41177)  // entity_type
  putRegistry(class_7923.field_41181)  // block_entity_type
  putRegistry(class_7923.field_41132)  // activity
  putRegistry(class_7923.field_41164)  // frog_variant
  putRegistry(class_7923.field_41143)  // carver
  putRegistry(class_7923.field_41179)  // potion
  putRegistry(class_7923.field_41184)  // chunk_status
  putRegistry(class_7923.field_41194)  // villager_type
  putRegistry(class_7923.field_41195)  // villager_profession
  putRegistry(class_7923.field_41129)  // memory_module_type
  putRegistry(class_7923.field_41149)  // blockstate_provider_type
  putRegistry(class_7923.field_41144)  // feature
  putRegistry(class_7923.field_48976)  // armor_material
  putRegistry(class_7923.field_49658)  // data_component_type
  putRegistry(class_7923.field_42940)  // decorated_pot_pattern
}

/**
 * Reification lets typeOf see T's full type, including its arguments, and lets T::class name the
 * key. The check runs while the module is being built, so a bad registry fails as soon as the
 * module is first used.
 */
private inline fun <reified T : Any> SerializersModuleBuilder.putRegistry(registry: class_2378<T>) {
  checkAllStar(typeOf<T>())
  contextual(T::class, RegisteredObjectSerializer(registry))
}

@Suppress("UNCHECKED_CAST")
private inline fun <T> KSerializer<*>.cast(): KSerializer<T> {
  return this as KSerializer<T>
}

// Registries are keyed by raw class, so only star-projected entry types are allowed.
private fun checkAllStar(type: KType) {
  // For a type with no parameters, arguments is empty and all() returns true. For a type argument
  // such as String in place of *, error() throws IllegalStateException.
  if (!type.arguments.all { it == KTypeProjection.STAR }) error("Parameterized registry found: $type")
}
