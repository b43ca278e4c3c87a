// Stand-in for DataFixerUpper's MapEncoder: writes a value as entries of a map.
package com.mojang.serialization;

public interface MapEncoder<A> extends Keyable {
    <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);
}
