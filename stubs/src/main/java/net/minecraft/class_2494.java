// Stand-in for Minecraft's FloatTag: an NBT float.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2494(float value) implements class_2514 {
	public byte getId() {
		return 5;
	}

	public Number getAsNumber() {
		return value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeFloat(value);
	}
}
