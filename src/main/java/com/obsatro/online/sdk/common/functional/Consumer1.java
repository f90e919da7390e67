package com.obsatro.online.sdk.common.functional;

@FunctionalInterface
public interface Consumer1<T> {
    void accept(T value);
}
