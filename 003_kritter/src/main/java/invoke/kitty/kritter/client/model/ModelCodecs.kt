/*
 * Provides shared Codec instances for model types. Three of them delegate to GsonCodec, using the
 * Gson instance obtained from BlockModelAccessor. GUI_LIGHT maps between a value and a string.
 * material builds a codec for a given atlas id.
 */
package invoke.kitty.kritter.client.model

import com.mojang.serialization.Codec
import invoke.kitty.kritter.mixin.accessor.client.BlockModelAccessor
import invoke.kitty.kritter.mixin.accessor.client.GuiLightAccessor
import invoke.kitty.kritter.serialization.internal.GsonCodec
import invoke.kitty.kritter.utils.dfu.toDataResult
import net.minecraft.class_2960
import net.minecraft.class_4730
import net.minecraft.class_793
import net.minecraft.class_799
import net.minecraft.class_804
import net.minecraft.class_809
import kotlin.reflect.typeOf

object ModelCodecs {
    @JvmField
    val ITEM_TRANSFORMS: Codec<class_809> = GsonCodec<class_809>(BlockModelAccessor.getGSON(), typeOf<class_809>())

    @JvmField
    val ITEM_TRANSFORM: Codec<class_804> = GsonCodec<class_804>(BlockModelAccessor.getGSON(), typeOf<class_804>())

    @JvmField
    val ITEM_OVERRIDE: Codec<class_799> = GsonCodec<class_799>(BlockModelAccessor.getGSON(), typeOf<class_799>())

    /**
     * Decoding passes the string to method_24300, and runCatching turns any thrown exception into
     * a DataResult through toDataResult. Encoding casts each value to GuiLightAccessor, so a value
     * that does not implement it throws ClassCastException.
     */
    @JvmField
    val GUI_LIGHT: Codec<class_793.class_4751> = Codec.STRING.comapFlatMap({ runCatching { class_793.class_4751.method_24300(it) }.toDataResult() }, { (it as GuiLightAccessor).name })

    /**
     * Decoding pairs each decoded id with the given atlas. Encoding writes only what method_24147
     * returns, so the atlas is never serialized and must be supplied again when decoding.
     */
    fun material(atlas: class_2960): Codec<class_4730> = class_2960.field_25139.xmap({ class_4730(atlas, it) }, class_4730::method_24147)
}
