package com.obsatro.online.sdk.common.internal;

public final class MainThreadChecker implements ThreadChecker {
    public static final MainThreadChecker INSTANCE = new MainThreadChecker();
    // id of the thread that loaded this class
    public static final long mainThreadId = Thread.currentThread().getId();

    /**
     * Matches only the thread that first initialised this class, which is the main thread only if
     * the class loads there.
     */
    @Override
    public final boolean isOwnedBy(long threadId) {
        return mainThreadId == threadId;
    }
}
