/*
 * Shares a single SecureRandom, created when the class initializes, among all callers.
 */
package com.obsatro.online.sdk.common.internal;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final SecureRandom secureRandom = new SecureRandom();
}
