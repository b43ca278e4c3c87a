// Stand-in for Minecraft's CompoundTag: NBT values by name.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public record class_2487(Map<String, class_2520> tags) implements class_2520 {
	public class_2487() {
		this(new LinkedHashMap<>());
	}

	public byte getId() {
		return 10;
	}

	public class_2520 put(String key, class_2520 value) {
		return tags.put(key, value);
	}

	public class_2520 get(String key) {
		return tags.get(key);
	}

	/**
	 * Shallow here: nested tags are shared, whereas the real copy copies each value too.
	 */
	public class_2487 copy() {
		return new class_2487(new LinkedHashMap<>(tags));
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, class_2520> entry : tags.entrySet()) {
			out.writeByte(entry.getValue().getId());
			out.writeUTF(entry.getKey());
			entry.getValue().write(out);
		}
		out.writeByte(0);
	}

	static class_2487 read(DataInput in, class_2505 accounter) throws IOException {
		accounter.pushDepth();
		class_2487 tag = new class_2487();
		for (byte type; (type = in.readByte()) != 0; ) {
			String key = in.readUTF();
			tag.tags.put(key, class_2520.read(type, in, accounter));
		}
		accounter.popDepth();
		return tag;
	}
}
