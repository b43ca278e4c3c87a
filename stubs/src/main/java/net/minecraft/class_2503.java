// Stand-in for Minecraft's LongTag: an NBT long.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2503(long value) implements class_2514 {
	public byte getId() {
		return 4;
	}

	public Number getAsNumber() {
		return value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeLong(value);
	}
}
