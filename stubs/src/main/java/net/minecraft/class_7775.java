// Stand-in for Minecraft's ModelBaker: loads and bakes the models a model depends on.
package net.minecraft;

public interface class_7775 {
    class_1100 method_45872(class_2960 id);

    class_1087 method_45873(class_2960 id, class_3665 state);
}
