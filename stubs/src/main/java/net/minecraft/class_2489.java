// Stand-in for Minecraft's DoubleTag: an NBT double.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2489(double value) implements class_2514 {
	public byte getId() {
		return 6;
	}

	public Number getAsNumber() {
		return value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeDouble(value);
	}
}
