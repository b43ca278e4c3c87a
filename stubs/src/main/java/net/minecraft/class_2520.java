// Stand-in for Minecraft's Tag (NBT): a typed value written and read in the binary NBT form.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
	byte getId();

	void write(DataOutput out) throws IOException;

	static class_2520 read(byte id, DataInput in, class_2505 accounter) throws IOException {
		// A string takes two bytes a character; any other tag is counted as eight.
		class_2520 tag = switch (id) {
			case 0 -> class_2491.field_21033;
			case 1 -> new class_2481(in.readByte());
			case 2 -> new class_2516(in.readShort());
			case 3 -> new class_2497(in.readInt());
			case 4 -> new class_2503(in.readLong());
			case 5 -> new class_2494(in.readFloat());
			case 6 -> new class_2489(in.readDouble());
			case 8 -> new class_2519(in.readUTF());
			case 9 -> class_2499.read(in, accounter);
			case 10 -> class_2487.read(in, accounter);
			default -> throw new IOException("Unknown NBT tag type " + id);
		};
		accounter.accountBytes(tag instanceof class_2519 string ? 2L * string.value().length() : 8);
		return tag;
	}
}
