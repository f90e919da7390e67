/*
 * Runs a wrapped task and logs any throwable at SEVERE before letting it propagate.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.common.base.Throwables;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A wrapper for a {@link Runnable} that logs the exception, if one is thrown.
 */
public final class LogExceptionRunnable implements Runnable {

    /**
     * Named after this class, so its log output can be filtered by that name.
     */
    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());
    public final Runnable runnable;

    public LogExceptionRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + runnable, t);
            // Unchecked exceptions and errors are rethrown unchanged; anything else, such as a
            // checked exception thrown sneakily, is wrapped in an AssertionError.
            Throwables.throwIfUnchecked(t);
            throw new AssertionError(t);
        }
    }

    @Override
    public final String toString() {
        return "LogExceptionRunnable(" + runnable + ")";
    }

}
