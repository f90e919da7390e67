/*
 * On the delegate, prepare resolves the tag, formats the message and appends any stack trace once.
 * log then passes the result to each planted tree's log, skipping the trees' own prepare. plant
 * only appends trees. A tag set with tag() is thread-local and used up by the next message.
 */
package com.obsatro.online.sdk.common.internal;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's log facade: messages go to every planted tree. The aliases below are the names under
 * which the SDK's files reach the one delegate.
 */
public final class Logger4 {

    /**
     * Formats a message and hands it to log() when the priority is loggable.
     */
    public abstract static class LogTree {
        /**
         * Used when the thread has no pending tag; if this is null too, the tag is MapsSdk.
         */
        public String explicitTag;

        /**
         * Per-thread, so a tag set on one thread is never used up by another thread's message.
         */
        private final ThreadLocal<String> pendingTag = new ThreadLocal<>();

        /**
         * Accepts every tag and priority unless a subclass overrides it.
         */
        public boolean isLoggable(String tag, int priority) {
            return true;
        }

        /**
         * Empty here; a tree writes output only by overriding it.
         */
        protected void log(int priority, String tag, String message, Throwable t) {
        }

        public LogTree tag(String tag) {
            pendingTag.set(tag);
            return this;
        }

        private void prepare(int priority, Throwable t, String message, Object... args) {
            // Read and cleared together, so a pending tag applies to exactly one message.
            String pending = pendingTag.get();
            pendingTag.remove();
            String tag = pending != null ? pending : (explicitTag != null ? explicitTag : "MapsSdk");
            if (!isLoggable(tag, priority)) {
                return;
            }
            // Formatting runs only when arguments are given, so a lone % without arguments is
            // logged as is; d("%d fleets", 3) gives "3 fleets".
            if (message != null && args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                // A null message with a throwable yields just the stack trace; otherwise the trace
                // follows the message on a new line.
                message = (message == null ? "" : message + "\n") + Log.getStackTraceString(t);
            }
            log(priority, tag, message, t);
        }

        public void v(String message, Object... args) {
            prepare(Log.VERBOSE, null, message, args);
        }

        public void v(Throwable t, String message, Object... args) {
            prepare(Log.VERBOSE, t, message, args);
        }

        public void d(String message, Object... args) {
            prepare(Log.DEBUG, null, message, args);
        }

        public void d(Throwable t, String message, Object... args) {
            prepare(Log.DEBUG, t, message, args);
        }

        public void debug(String message) {
            d(message);
        }

        public void i(String message, Object... args) {
            prepare(Log.INFO, null, message, args);
        }

        public void i(Throwable t, String message, Object... args) {
            prepare(Log.INFO, t, message, args);
        }

        public void w(String message, Object... args) {
            prepare(Log.WARN, null, message, args);
        }

        public void w(Throwable t, String message, Object... args) {
            prepare(Log.WARN, t, message, args);
        }

        public void e(String message, Object... args) {
            prepare(Log.ERROR, null, message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            prepare(Log.ERROR, t, message, args);
        }
    }

    /**
     * Passes each message on to the planted trees.
     */
    public static class Delegate extends LogTree {
        final List<LogTree> trees = new CopyOnWriteArrayList<>();

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // The copy-on-write list lets plant add trees while another thread iterates, without
            // ConcurrentModificationException.
            for (LogTree tree : trees) {
                // Each tree filters again with its own isLoggable, because its prepare is not
                // involved.
                if (tree.isLoggable(tag, priority)) {
                    tree.log(priority, tag, message, t);
                }
            }
        }
    }

    /**
     * The single delegate; every alias below, and those in Logger and LogTree, is this same
     * object.
     */
    public static final Delegate INSTANCE = new Delegate();
    public static final Delegate LOG = INSTANCE;
    public static final Delegate TRACE = INSTANCE;
    public static final Delegate LogTree = INSTANCE;
    public static final Delegate forest = INSTANCE;
    public static final Delegate instance = INSTANCE;
    public static final Delegate log = INSTANCE;
    public static final Delegate logTree = INSTANCE;
    public static final Delegate logger = INSTANCE;
    public static final Delegate tree = INSTANCE;

    private Logger4() {
    }

    public static void plant(LogTree tree) {
        INSTANCE.trees.add(tree);
    }

    public static void d(String message, Object... args) {
        INSTANCE.d(message, args);
    }

    public static void v(String message, Object... args) {
        INSTANCE.v(message, args);
    }
}
