package com.obsatro.online.sdk.common.func;

/**
 * An action run on each element, e.g. on each callback of a container.
 */
@FunctionalInterface
public interface Block<T> {
    void apply(T t);
}
