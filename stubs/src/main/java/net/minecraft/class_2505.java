// Stand-in for Minecraft's NbtAccounter: limits how many bytes and how deep an NBT read may go.
package net.minecraft;

public final class class_2505 {
	private final long quota;
	private final int maxDepth;
	private long usage;
	private int depth;

	public class_2505(long quota, int maxDepth) {
		this.quota = quota;
		this.maxDepth = maxDepth;
	}

	public void accountBytes(long bytes) {
		usage += bytes;
		if (usage > quota) throw new IllegalStateException("NBT tag too big: more than " + quota + " bytes");
	}

	public void pushDepth() {
		if (depth >= maxDepth) throw new IllegalStateException("NBT tag too deep: more than " + maxDepth + " levels");
		depth++;
	}

	public void popDepth() {
		depth--;
	}
}
