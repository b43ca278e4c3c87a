/*
 * Holds the common properties read from a model's JSON, with a MapCodec that decodes and encodes
 * them. Every field is optional. A missing parent, gui_light or ambientocclusion decodes to null
 * through the Optional-taking constructor. A missing display falls back to class_809.field_4301,
 * and missing overrides fall back to an empty list. When encoding, the getters wrap the nullable
 * fields back into Optional, so null values are left out of the output.
 */
package invoke.kitty.kritter.client.model

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import net.minecraft.class_2960
import net.minecraft.class_793
import net.minecraft.class_799
import net.minecraft.class_809

/**
 * Common properties read from a model's JSON.
 */
data class DefaultModelData(
    val parent: class_2960?,
    val guiLight: class_793.class_4751?,
    val itemDisplay: class_809,
    val overrides: List<class_799>,
    val ambientOcclusion: Boolean?
) {

    /**
     * Turns the codec's Optional values into the nullable primary properties. For example, JSON
     * without "parent" yields Optional.empty(), which is stored as parent = null.
     */
    constructor(
        parent: Optional<class_2960>,
        guiLight: Optional<class_793.class_4751>,
        itemDisplay: class_809,
        overrides: List<class_799>,
        ambientOcclusion: Optional<Boolean>
    ) : this(parent.getOrNull(), guiLight.getOrNull(), itemDisplay, overrides, ambientOcclusion.getOrNull())

    companion object {
        // As a MapCodec it reads keys from an enclosing JSON object instead of a whole value, so
        // these fields can sit beside other keys in the same object.
        val MAP_CODEC: MapCodec<DefaultModelData> = RecordCodecBuilder.mapCodec { instance ->
            instance.group(
                class_2960.field_25139.optionalFieldOf("parent")
                    .forGetter { model -> Optional.ofNullable(model.parent) },
                ModelCodecs.GUI_LIGHT.optionalFieldOf("gui_light")
                    .forGetter { model -> Optional.ofNullable(model.guiLight) },
                ModelCodecs.ITEM_TRANSFORMS.optionalFieldOf("display", class_809.field_4301)
                    .forGetter(DefaultModelData::itemDisplay),
                ModelCodecs.ITEM_OVERRIDE.listOf().optionalFieldOf("overrides", emptyList())
                    .forGetter(DefaultModelData::overrides),
                Codec.BOOL.optionalFieldOf("ambientocclusion")
                    .forGetter { model -> Optional.ofNullable(model.ambientOcclusion) }
            ).apply(instance) { parent, guiLight, itemDisplay, overrides, ambientOcclusion ->
                DefaultModelData(parent, guiLight, itemDisplay, overrides, ambientOcclusion)
            }
        }
    }
}
