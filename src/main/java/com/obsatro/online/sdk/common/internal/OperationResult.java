package com.obsatro.online.sdk.common.internal;

/**
 * Result of an operation: a success flag, plus an optional message and cause for failures.
 */
public class OperationResult {
    /**
     * Shared success instance with no message and no error.
     */
    public static final OperationResult SUCCESS = new OperationResult(true, null, null);
    public final String message;
    public final Throwable error;
    public final boolean success;

    public OperationResult(boolean success, String message, Throwable error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    /**
     *
     * @param message error message holding some details
     * @return OperationResult object holding success == false & some message as error message
     */
    public static OperationResult failure(String message) {
        return new OperationResult(false, message, null);
    }

    /**
     * A failure that also keeps the throwable that caused it.
     */
    public static OperationResult failure(String message, Throwable t) {
        return new OperationResult(false, message, t);
    }

    public String getMessage() {
        return message;
    }
}
