/*
 * H tests l using the id of whichever thread calls H.
 */
package com.obsatro.online.sdk.common.internal;

public interface id2 {
    default boolean H() {
        return l(Thread.currentThread().getId());
    }

    boolean l(long threadId);
}
