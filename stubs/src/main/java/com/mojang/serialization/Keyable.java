// Stand-in for DataFixerUpper's Keyable: the keys a map codec reads and writes.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface Keyable {
    <T> Stream<T> keys(DynamicOps<T> ops);
}
