// Stand-in for Minecraft's Material: a texture on an atlas.
package net.minecraft;

import java.util.Objects;

/**
 * Cannot fetch its sprite or buffer, unlike the game's Material.
 */
public class class_4730 {
    private final class_2960 atlasLocation;
    private final class_2960 texture;

    public class_4730(class_2960 atlasLocation, class_2960 texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    public class_2960 method_24144() {
        return atlasLocation;
    }

    public class_2960 method_24147() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_4730 m && atlasLocation.equals(m.atlasLocation) && texture.equals(m.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(atlasLocation, texture);
    }

    @Override
    public String toString() {
        return "Material{atlasLocation=" + atlasLocation + ", texture=" + texture + "}";
    }
}
