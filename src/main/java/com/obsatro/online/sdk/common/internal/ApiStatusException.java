package com.obsatro.online.sdk.common.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ApiStatusException is an exception wrapper for an {@link ApiStatus}.
 */
public final class ApiStatusException extends Exception {
/**
 * The wrapped status.
 */
@NonNull
public final ApiStatus status;

/**
 * A possible additional extra.
 */
@Nullable
public final ApiStatusExtra extra;

/**
 * When false, fillInStackTrace returns without capturing the stack.
 */
public final boolean stackTraceEnabled;

/**
 * Constructs a new api status exception.
 *
 * @param status the status which has caused the exception
 */
public ApiStatusException(@NonNull ApiStatus status) {
    super(ApiStatus.describe(status), status.cause);
    this.status = status;
    this.extra = null;
    this.stackTraceEnabled = true;

    // Throwable's constructor calls fillInStackTrace while this flag is still false, so capture
    // happens here instead.
    this.fillInStackTrace();
}

@Override
public final synchronized Throwable fillInStackTrace() {
    if (stackTraceEnabled) {
        return super.fillInStackTrace();
    } else {
        return this;
    }
}
}
