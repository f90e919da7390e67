/*
 * Static shortcuts that forward straight to the single Logger4 delegate; both constants are that
 * same object, so trees added with Logger4.plant get these messages.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Another name of the SDK's log facade (Logger4), with static shortcuts.
 */
public final class LogTree {
    public static final Logger4.Delegate ROOT = Logger4.INSTANCE;
    public static final Logger4.Delegate root = Logger4.INSTANCE;

    private LogTree() {
    }

    /**
     * The tag applies only to the next message logged on the calling thread.
     */
    public static Logger4.LogTree tag(String tag) {
        return Logger4.INSTANCE.tag(tag);
    }

    public static void v(String message, Object... args) {
        Logger4.INSTANCE.v(message, args);
    }

    public static void d(String message, Object... args) {
        Logger4.INSTANCE.d(message, args);
    }

    public static void e(String message, Object... args) {
        Logger4.INSTANCE.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Logger4.INSTANCE.e(t, message, args);
    }
}
