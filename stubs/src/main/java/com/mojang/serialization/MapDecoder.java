// Stand-in for DataFixerUpper's MapDecoder: reads a value from the entries of a map.
package com.mojang.serialization;

public interface MapDecoder<A> extends Keyable {
    <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    /** Maps are never compressed here, so the input is read as a map. */
    default <T> DataResult<A> compressedDecode(DynamicOps<T> ops, T input) {
        return ops.getMap(input).flatMap(map -> decode(ops, map));
    }
}
