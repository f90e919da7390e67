/*
 * Singleton verifier that accepts an int whenever ErrorCodeUtils.mapCode returns a nonzero value
 * for it.
 */
package com.obsatro.online.sdk.common.internal;

public final class ZeroIntChecker implements NumberVerifier {
    public static final ZeroIntChecker INSTANCE = new ZeroIntChecker();

    @Override
    public final boolean isInRange(int i) {
        return ErrorCodeUtils.mapCode(i) != 0;
    }
}
