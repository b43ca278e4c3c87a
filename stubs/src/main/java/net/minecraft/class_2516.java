// Stand-in for Minecraft's ShortTag: an NBT short.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2516(short value) implements class_2514 {
	public byte getId() {
		return 2;
	}

	public Number getAsNumber() {
		return value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeShort(value);
	}
}
