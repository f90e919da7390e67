/*
 * Static entry points that forward messages to one shared, replaceable LogWriter. logInfo passes
 * no throwable, and checkInitialized throws if logger was set to null.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class LogFacade {
    
    public static LogWriter logger = new LogWriter();
    
    public static void logInfo(String message) {
        logger.log(message, null);
    }
    
    public static void checkInitialized() {
        Objects.requireNonNull(logger);
    }
    
    public static void logError(String message, Throwable throwable) {
        logger.log(message, throwable);
    }
}
