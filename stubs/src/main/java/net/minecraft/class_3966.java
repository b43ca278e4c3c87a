// Stand-in for Minecraft's EntityHitResult: a hit on an entity (the project reads neither the entity nor where).
package net.minecraft;

public class class_3966 extends class_239 {
    public class_3966(class_1297 entity, class_243 location) {
    }
}
