/*
 * Static factory that joins a list of Consumer1 callbacks into one Consumer1 built by
 * CompositeConsumer. The public constructor always throws, so the class can only be used through
 * its static method.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.CompositeConsumer;

import java.util.List;

public final class Consumers {

    public Consumers() {
        throw new IllegalStateException("Consumers should not be instantiated!");
    }

    public static <T> Consumer1<T> executeInOrder(List<Consumer1<T>> consumers) {
        return new CompositeConsumer(consumers);
    }
}
