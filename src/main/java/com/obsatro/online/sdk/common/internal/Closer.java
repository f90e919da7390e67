package com.obsatro.online.sdk.common.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Closes the streams registered with it, last first; a failure to close is dropped.
 */
public final class Closer {
    private final Deque<Closeable> stack = new ArrayDeque<>();

    private Closer() {
    }

    public static Closer create() {
        return new Closer();
    }

    public <C extends Closeable> C register(C closeable) {
        if (closeable != null) {
            stack.push(closeable);
        }
        return closeable;
    }

    /**
     * Returns the throwable as an unchecked one for the caller to throw.
     */
    public RuntimeException rethrow(Throwable e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        return new RuntimeException(e);
    }

    public void close() {
        while (!stack.isEmpty()) {
            try {
                stack.pop().close();
            } catch (IOException ignored) {
                // Nothing more can be done with a stream that fails to close.
            }
        }
    }
}
