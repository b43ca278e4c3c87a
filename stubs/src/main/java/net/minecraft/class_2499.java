// Stand-in for Minecraft's ListTag: an NBT list whose elements all have one type.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public record class_2499(List<class_2520> list) implements class_2520 {
	public class_2499() {
		this(new ArrayList<>());
	}

	public byte getId() {
		return 9;
	}

	public boolean add(class_2520 tag) {
		if (tag.getId() == 0 || !list.isEmpty() && list.get(0).getId() != tag.getId()) return false;
		return list.add(tag);
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(list.isEmpty() ? 0 : list.get(0).getId());
		out.writeInt(list.size());
		for (class_2520 tag : list) tag.write(out);
	}

	/**
	 * This stub charges the accounter nothing of its own for the list (its caller counts it as
	 * eight bytes), unlike Minecraft's ListTag, which also charges its header and each element's
	 * bytes.
	 */
	static class_2499 read(DataInput in, class_2505 accounter) throws IOException {
		accounter.pushDepth();
		byte type = in.readByte();
		int size = in.readInt();
		if (type == 0 && size > 0) throw new IOException("Missing type on ListTag");
		class_2499 tag = new class_2499();
		for (int i = 0; i < size; i++) tag.list.add(class_2520.read(type, in, accounter));
		accounter.popDepth();
		return tag;
	}
}
