// Stand-in for Minecraft's NbtAccounter: limits how deep an NBT read may go.
package net.minecraft;

public final class class_2505 {
	private static final int MAX_DEPTH = 512;
	private int depth;

	public static class_2505 method_53898() {
		return new class_2505();
	}

	public void pushDepth() {
		if (depth >= MAX_DEPTH) throw new IllegalStateException("NBT tag too deep: more than " + MAX_DEPTH + " levels");
		depth++;
	}

	public void popDepth() {
		depth--;
	}
}
