/*
 * IllegalStateException subclass whose no-argument form carries the message 'No instances
 * allowed.'; the other constructors take a message or a cause.
 */
package com.obsatro.online.sdk.common.internal;

public final class UtilityInstantiationException extends IllegalStateException {
    public UtilityInstantiationException(String message) {
        super(message);
    }

    public UtilityInstantiationException() {
        super("No instances allowed.");
    }

    public UtilityInstantiationException(String str, StringUtils3 StringUtils3) {
        super(str);
    }

    public UtilityInstantiationException(Throwable std5) {
        super(std5);
    }
}
