// Stand-in for Minecraft's EndTag: the empty NBT value.
package net.minecraft;

import java.io.DataOutput;

public final class class_2491 implements class_2520 {
	public static final class_2491 field_21033 = new class_2491();

	private class_2491() {
	}

	public byte getId() {
		return 0;
	}

	public void write(DataOutput out) {
	}

	@Override
	public String toString() {
		return "END";
	}
}
