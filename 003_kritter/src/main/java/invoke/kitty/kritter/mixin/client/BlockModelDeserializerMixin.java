/*
 * Intercepts JSON model deserialization for class_793. When a model names a loader registered in
 * CustomModelLoaders, that loader decodes the model, and a wrapper model is returned instead of
 * the vanilla result. JSON with no loader key, an unparseable id, or an unregistered id leaves the
 * normal deserializer to run.
 */
package invoke.kitty.kritter.mixin.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import invoke.kitty.kritter.Kritter;
import invoke.kitty.kritter.client.model.CustomModelLoaders;
import invoke.kitty.kritter.utils.dfu.DataResultKt;

import java.lang.reflect.Type;

import net.minecraft.class_2960;
import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "JavadocReference"})
@Mixin(value = class_793.class_795.class, priority = 100)
public class BlockModelDeserializerMixin {
    @Inject(method = "method_3451(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Lnet/minecraft/class_793;", at = @At("HEAD"), cancellable = true)
    private void overrideModelIfCustomLoader(JsonElement jsonElement, Type pType, JsonDeserializationContext pContext, CallbackInfoReturnable<class_793> cir) {

        // getAsJsonObject throws if the element is not a JSON object, and this happens before any
        // vanilla parsing.
        var object = jsonElement.getAsJsonObject();
        // JSON without a loader key, e.g. {"parent": "block/cube"}, returns without touching cir,
        // so the vanilla code runs.
        if (object.has("loader")) {
            var loaderId = class_2960.method_12829(object.get("loader").getAsString());
            // A null id from method_12829 skips both the lookup and the debug log.
            var loader = loaderId != null ? CustomModelLoaders.REGISTERED_LOADERS.get(loaderId) : null;
            if (loader != null) {
                // The loader decodes the whole JSON object through JsonOps. The lambda builds an
                // IllegalArgumentException from the failure message, so a failed decode does not
                // fall back to vanilla.
                var model = DataResultKt.throwOnFailure(
                        loader.compressedDecode(JsonOps.INSTANCE, object),
                        m -> new IllegalArgumentException(m)
                );
                // Setting the return value cancels the original method, so vanilla never parses
                // this JSON.
                cir.setReturnValue(CustomModelLoaders.createWrapperModel(model));
            } else if (loaderId != null) {
                // Only a parseable id with no registered loader is logged, at debug level, and
                // vanilla parsing then continues.
                Kritter.LOGGER.debug("Model loader '{}' is not registered with kritter, likely third party", loaderId);
            }
        }
    }
}
