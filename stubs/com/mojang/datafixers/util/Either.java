package com.mojang.datafixers.util;

import java.util.Optional;

/** Stand-in for Minecraft's Either, a value that is either a left or a right: here the left side alone. */
public record Either<L, R>(Optional<L> left) {
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(Optional.of(value));
    }
}
