package com.obsatro.online.sdk.map.style.expression;

/**
 * A style expression, held by the renderer under a native handle.
 */
public interface Expression {
    long getNativeHandle();

    void dispose();
}
