// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.stream.Stream;

public final class class_2509 implements DynamicOps<class_2520> {
	public static final class_2509 field_11560 = new class_2509();

	private class_2509() {
	}

	public class_2520 empty() {
		return class_2491.field_21033;
	}

	public <U> U convertTo(DynamicOps<U> outOps, class_2520 input) {
		// Any id not matched here, array tags included, goes to convertMap, whereas Minecraft's
		// NbtOps converts byte, int and long array tags through convertList.
		return switch (input.getId()) {
			case 0 -> outOps.empty();
			case 1 -> outOps.createByte(((class_2481) input).value());
			case 2 -> outOps.createShort(((class_2516) input).value());
			case 3 -> outOps.createInt(((class_2497) input).value());
			case 4 -> outOps.createLong(((class_2503) input).value());
			case 5 -> outOps.createFloat(((class_2494) input).value());
			case 6 -> outOps.createDouble(((class_2489) input).value());
			case 8 -> outOps.createString(((class_2519) input).value());
			case 9 -> convertList(outOps, input);
			default -> convertMap(outOps, input);
		};
	}

	public DataResult<Number> getNumberValue(class_2520 input) {
		return input instanceof class_2514 number ? DataResult.success(number.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
	}

	/**
	 * Minecraft's NbtOps turns any Number into a double tag; this stub keeps the boxed type, so a
	 * Byte gives a byte tag and an Integer an int tag, and only other Number types become doubles.
	 */
	public class_2520 createNumeric(Number value) {
		if (value instanceof Byte b) return new class_2481(b);
		if (value instanceof Short s) return new class_2516(s);
		if (value instanceof Integer i) return new class_2497(i);
		if (value instanceof Long l) return new class_2503(l);
		if (value instanceof Float f) return new class_2494(f);
		return new class_2489(value.doubleValue());
	}

	public DataResult<String> getStringValue(class_2520 input) {
		return input instanceof class_2519 string ? DataResult.success(string.value()) : DataResult.error(() -> "Not a string: " + input);
	}

	public class_2520 createString(String value) {
		return new class_2519(value);
	}

	public DataResult<class_2520> mergeToList(class_2520 list, class_2520 value) {
		if (list != empty() && !(list instanceof class_2499)) return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
		return DataResult.success(createList(Stream.concat(list instanceof class_2499 l ? l.list().stream().map(class_2509::unwrap) : Stream.empty(), Stream.of(value))));
	}

	public DataResult<class_2520> mergeToMap(class_2520 map, class_2520 key, class_2520 value) {
		if (map != empty() && !(map instanceof class_2487)) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		if (!(key instanceof class_2519 name)) return DataResult.error(() -> "key is not a string: " + key, map);
		class_2487 merged = map instanceof class_2487 compound ? compound.copy() : new class_2487();
		merged.put(name.value(), value);
		return DataResult.success(merged);
	}

	public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
		if (!(input instanceof class_2487 compound)) return DataResult.error(() -> "Not a map: " + input);
		return DataResult.success(compound.tags().entrySet().stream().map(e -> Pair.of(createString(e.getKey()), e.getValue())));
	}

	public class_2520 createMap(Stream<Pair<class_2520, class_2520>> map) {
		class_2487 compound = new class_2487();
		map.forEach(p -> compound.put(getStringValue(p.getFirst()).getOrThrow(), p.getSecond()));
		return compound;
	}

	public DataResult<Stream<class_2520>> getStream(class_2520 input) {
		return input instanceof class_2499 list ? DataResult.success(list.list().stream().map(class_2509::unwrap)) : DataResult.error(() -> "Not a list: " + input);
	}

	// A list of mixed types holds each element wrapped in a compound under the empty key.
	public class_2520 createList(Stream<class_2520> input) {
		var elements = input.toList();
		boolean mixed = elements.stream().map(class_2520::getId).distinct().count() > 1;
		class_2499 list = new class_2499();
		for (class_2520 element : elements) {
			if (mixed || element instanceof class_2487 compound && isWrapper(compound)) {
				class_2487 wrapper = new class_2487();
				wrapper.put("", element);
				element = wrapper;
			}
			list.add(element);
		}
		return list;
	}

	private static boolean isWrapper(class_2487 compound) {
		return compound.tags().size() == 1 && compound.get("") != null;
	}

	private static class_2520 unwrap(class_2520 tag) {
		return tag instanceof class_2487 compound && isWrapper(compound) ? compound.get("") : tag;
	}
}
