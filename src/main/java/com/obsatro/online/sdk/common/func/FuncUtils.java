package com.obsatro.online.sdk.common.func;

import com.obsatro.online.sdk.common.internal.Optional;

import java.util.Iterator;

/**
 * Runs blocks on optional values and on collections.
 */
public final class FuncUtils {

    private FuncUtils() {
    }

    /**
     * Runs the block on the value, when there is one.
     */
    public static <T> void apply(Optional<T> optional, Block<? super T> block) {
        if (optional.isJust()) {
            block.apply(optional.get());
        }
    }

    /**
     * Runs the block on the value when there is one, and the other action when there is none.
     */
    public static <T> void apply(Optional<T> optional, Block<? super T> block, Runnable absent) {
        if (optional.isJust()) {
            block.apply(optional.get());
        } else {
            absent.run();
        }
    }

    public static <T> void forEach(Iterable<T> elements, Block<? super T> block) {
        for (T element : elements) {
            block.apply(element);
        }
    }

    public static <T> Optional<T> first(Iterable<T> elements) {
        Iterator<T> iterator = elements.iterator();
        return iterator.hasNext() ? Optional.ofNullable(iterator.next()) : Optional.ofNullable(null);
    }
}
