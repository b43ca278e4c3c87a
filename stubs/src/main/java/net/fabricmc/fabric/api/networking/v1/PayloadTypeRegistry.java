// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per phase and direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Each of the four shared registries only forwards register to its PayloadChannel, which throws on
 * a type already registered there.
 */
public final class PayloadTypeRegistry<B extends ByteBuf> {
	private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>(PayloadChannel.PLAY_S2C);
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>(PayloadChannel.PLAY_C2S);
	private static final PayloadTypeRegistry<class_2540> CONFIGURATION_S2C = new PayloadTypeRegistry<>(PayloadChannel.CONFIGURATION_S2C);
	private static final PayloadTypeRegistry<class_2540> CONFIGURATION_C2S = new PayloadTypeRegistry<>(PayloadChannel.CONFIGURATION_C2S);
	private final PayloadChannel<B> channel;

	private PayloadTypeRegistry(PayloadChannel<B> channel) {
		this.channel = channel;
	}

	public static PayloadTypeRegistry<class_9129> playS2C() {
		return PLAY_S2C;
	}

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	public static PayloadTypeRegistry<class_2540> configurationS2C() {
		return CONFIGURATION_S2C;
	}

	public static PayloadTypeRegistry<class_2540> configurationC2S() {
		return CONFIGURATION_C2S;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
		channel.registerCodec(type, codec);
	}
}
