// Stand-in for Fabric Loader's custom metadata values (the "custom" object of fabric.mod.json).
package net.fabricmc.loader.api.metadata;

import java.util.List;
import java.util.Map;

public interface CustomValue {
    enum CvType {
        OBJECT,
        ARRAY,
        STRING,
        NUMBER,
        BOOLEAN,
        NULL
    }

    CvType getType();

    Map<String, CustomValue> getAsObject();

    List<CustomValue> getAsArray();

    String getAsString();

    Number getAsNumber();

    boolean getAsBoolean();
}
