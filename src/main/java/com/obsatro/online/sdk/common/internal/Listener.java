/*
 * Generic callback whose one method, run, takes no arguments and returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Listener<S> {
    public abstract void run();
}
