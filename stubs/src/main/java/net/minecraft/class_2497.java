// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2497(int value) implements class_2514 {
	public byte getId() {
		return 3;
	}

	public Number getAsNumber() {
		return value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeInt(value);
	}
}
