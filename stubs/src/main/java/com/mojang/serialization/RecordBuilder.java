// Stand-in for DataFixerUpper's RecordBuilder: gathers a map's entries and their errors, then merges them into a
// prefix.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    DataResult<T> build(T prefix);

    default RecordBuilder<T> add(T key, T value) {
        return add(key, DataResult.success(value));
    }

    default RecordBuilder<T> add(String key, T value) {
        return add(ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops().createString(key), value);
    }

    /** An entry whose value failed is kept with its partial value, if any; build then fails with every message. */
    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private final List<String> errors = new ArrayList<>();

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        public DynamicOps<T> ops() {
            return ops;
        }

        public RecordBuilder<T> add(T key, DataResult<T> value) {
            withErrorsFrom(value);
            value.resultOrPartial().ifPresent(v -> entries.add(Pair.of(key, v)));
            return this;
        }

        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            result.error().ifPresent(e -> errors.add(e.message()));
            return this;
        }

        /**
         * Entries and errors stay in this builder after build, so a second build repeats them;
         * DataFixerUpper's builders start afresh after each build.
         */
        public DataResult<T> build(T prefix) {
            DataResult<T> built = DataResult.success(ops.createMap(entries.stream()));
            if (!Objects.equals(prefix, ops.empty())) {
                built = DataResult.success(prefix);
                for (Pair<T, T> entry : entries) built = built.flatMap(map -> ops.mergeToMap(map, entry.getFirst(), entry.getSecond()));
            }
            if (errors.isEmpty()) return built;
            String message = String.join("; ", errors);
            return built.resultOrPartial().<DataResult<T>>map(p -> DataResult.error(() -> message, p)).orElseGet(() -> DataResult.error(() -> message));
        }
    }
}
