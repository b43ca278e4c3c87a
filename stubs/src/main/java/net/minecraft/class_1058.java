// Stand-in for Minecraft's TextureAtlasSprite: a named texture on an atlas (no pixels behind it).
package net.minecraft;

public class class_1058 {
    private final class_2960 atlasLocation;
    private final class_2960 name;

    public class_1058(class_2960 atlasLocation, class_2960 name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Sprite{atlas=" + atlasLocation + ", name=" + name + "}";
    }
}
