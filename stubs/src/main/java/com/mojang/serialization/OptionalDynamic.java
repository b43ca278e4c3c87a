// Stand-in for DataFixerUpper's OptionalDynamic: a Dynamic, or the error that stood in its way (the ops are those
// of the Dynamic).
package com.mojang.serialization;

import java.util.Optional;

public class OptionalDynamic<T> {
    private final DataResult<Dynamic<T>> delegate;

    public OptionalDynamic(DynamicOps<T> ops, DataResult<Dynamic<T>> delegate) {
        this.delegate = delegate;
    }

    public DataResult<Dynamic<T>> get() {
        return delegate;
    }

    public Optional<Dynamic<T>> result() {
        return delegate.result();
    }
}
