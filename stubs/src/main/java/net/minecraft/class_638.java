// Stand-in for Minecraft's ClientLevel: the level the client plays in, with the entities it knows of.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    public class_638() {
        super(true);
    }

    public void method_53875(class_1297 entity) {
        entities.add(entity);
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    public void method_18116() {
        List.copyOf(entities).forEach(class_1297::method_5773);
    }
}
