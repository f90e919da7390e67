/*
 * Sets a zero flags constant and fetches a class-named Logger while the class initializes.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.logging.Logger;

public final class LoggingConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.getLogger(LoggingConstants.class.getName());
    }
}
