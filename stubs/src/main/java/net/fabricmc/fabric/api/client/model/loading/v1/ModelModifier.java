// Stand-in for Fabric API's ModelModifier: changes models as they load, before and after they bake, in ordered phases.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.function.Function;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_1100;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_7775;

public final class ModelModifier {
    public static final class_2960 OVERRIDE_PHASE = class_2960.method_60655("fabric", "override");
    public static final class_2960 DEFAULT_PHASE = Event.DEFAULT_PHASE;
    public static final class_2960 WRAP_PHASE = class_2960.method_60655("fabric", "wrap");
    public static final class_2960 WRAP_LAST_PHASE = class_2960.method_60655("fabric", "wrap_last");

    private ModelModifier() {
    }

    @FunctionalInterface
    public interface OnLoad {
        class_1100 modifyModelOnLoad(class_1100 model, Context context);

        interface Context {
            class_2960 resourceId();

            class_1091 topLevelId();

            class_1100 getOrLoadModel(class_2960 id);

            class_1088 loader();
        }
    }

    @FunctionalInterface
    public interface BeforeBake {
        class_1100 modifyModelBeforeBake(class_1100 model, Context context);

        interface Context {
            class_2960 resourceId();

            class_1091 topLevelId();

            Function<class_4730, class_1058> textureGetter();

            class_3665 settings();

            class_7775 baker();

            class_1088 loader();
        }
    }

    @FunctionalInterface
    public interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            class_2960 resourceId();

            class_1091 topLevelId();

            class_1100 sourceModel();

            Function<class_4730, class_1058> textureGetter();

            class_3665 settings();

            class_7775 baker();

            class_1088 loader();
        }
    }
}
