package com.obsatro.online.sdk.common.internal;

/** Tells whether a thread, by id, is the one that owns an object. */
public interface ThreadChecker {
    boolean isOwnedBy(long threadId);
}
