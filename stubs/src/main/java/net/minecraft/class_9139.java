// Stand-in for Minecraft's StreamCodec: writes values to and reads them from a buffer.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
	static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
		return new class_9139<>() {
			public V decode(B buf) {
				return decoder.decode(buf);
			}

			public void encode(B buf, V value) {
				encoder.encode(buf, value);
			}
		};
	}

	// Writes nothing and reads back the one value.
	static <B, V> class_9139<B, V> method_56431(V value) {
		return method_56437((buf, encoded) -> {
			if (!encoded.equals(value)) throw new IllegalStateException("Can't encode '" + encoded + "', expected '" + value + "'");
		}, buf -> value);
	}
}
