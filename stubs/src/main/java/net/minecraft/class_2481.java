// Stand-in for Minecraft's ByteTag: an NBT byte.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2481(byte value) implements class_2514 {
	public byte getId() {
		return 1;
	}

	public Number getAsNumber() {
		return value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(value);
	}
}
