/*
 * Abstract logger with four severity levels that takes either a plain message or a format string
 * with arguments.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class Logger2 {
    public enum LogLevel {
        DEBUG,
        INFO,
        WARNING,
        ERROR;
    }
    public abstract void log(LogLevel logLevel, String message);

    public abstract void logFormatted(LogLevel logLevel, String format, Object... arguments);
}
