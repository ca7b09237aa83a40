/*
 * Stand-in for DataFixerUpper's DataResult, which no registry serves: a value, or an error.
 */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;

    private DataResult(R value) {
        this.value = value;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value);
    }

    /** An error result; this stand-in does not keep the message. */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null);
    }

    /** The value; empty for an error result. */
    public Optional<R> result() {
        return Optional.ofNullable(value);
    }
}
