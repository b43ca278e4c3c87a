// Stand-in for Minecraft's StringTag: an NBT string.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2519(String value) implements class_2520 {
	public byte getId() {
		return 8;
	}

	public void write(DataOutput out) throws IOException {
		out.writeUTF(value);
	}
}
