// Stand-in for Fabric API's networking core, one phase and direction of it: the codec of each payload type and the
// receiving side's receivers. A payload sent is written to a fresh buffer (its type's id, then its codec's bytes), read
// back as the receiving side would and handed to that side's receiver.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Delivers each payload synchronously within send. A payload whose type has no receiver on the
 * other side is encoded, decoded and then dropped. One with no codec throws, and so does one whose
 * codec leaves bytes unread.
 */
public final class PayloadChannel<B extends ByteBuf> {
	public static final PayloadChannel<class_9129> PLAY_S2C = new PayloadChannel<>("play S2C", class_9129::new);
	public static final PayloadChannel<class_9129> PLAY_C2S = new PayloadChannel<>("play C2S", class_9129::new);
	public static final PayloadChannel<class_2540> CONFIGURATION_S2C = new PayloadChannel<>("configuration S2C", class_2540::new);
	public static final PayloadChannel<class_2540> CONFIGURATION_C2S = new PayloadChannel<>("configuration C2S", class_2540::new);
	private final String name;
	private final Function<ByteBuf, B> buffers;
	private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new ConcurrentHashMap<>();
	private final Map<class_2960, Receiver> receivers = new ConcurrentHashMap<>();

	private PayloadChannel(String name, Function<ByteBuf, B> buffers) {
		this.name = name;
		this.buffers = buffers;
	}

	public <T extends class_8710> void registerCodec(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(type.id(), codec) != null) throw new IllegalArgumentException("Payload type " + type.id() + " is already registered for " + name);
	}

	public boolean registerReceiver(class_2960 id, Receiver receiver) {
		if (!codecs.containsKey(id)) throw new IllegalArgumentException("No " + name + " payload type registered under " + id);
		return receivers.putIfAbsent(id, receiver) == null;
	}

	public boolean hasReceiver(class_2960 id) {
		return receivers.containsKey(id);
	}

	public void send(class_8710 payload, LocalConnection connection) {
		ByteBuf wire = Unpooled.buffer();
		B buf = buffers.apply(wire);
		class_2960 id = payload.method_56479().id();
		new class_2540(wire).method_10814(id.toString());
		codec(id).encode(buf, payload);
		class_2960 readId = class_2960.method_60654(new class_2540(wire).method_19772());
		class_8710 received = codec(readId).decode(buf);
		if (buf.isReadable()) throw new IllegalStateException("Payload " + readId + " was larger than its codec read: " + buf.readableBytes() + " bytes left");
		Receiver receiver = receivers.get(readId);
		if (receiver != null) receiver.receive(received, connection);
	}

	@SuppressWarnings("unchecked")
	private class_9139<? super B, class_8710> codec(class_2960 id) {
		var codec = (class_9139<? super B, class_8710>) codecs.get(id);
		if (codec == null) throw new IllegalArgumentException("No " + name + " payload type registered under " + id);
		return codec;
	}

	@FunctionalInterface
	public interface Receiver {
		void receive(class_8710 payload, LocalConnection connection);
	}
}
