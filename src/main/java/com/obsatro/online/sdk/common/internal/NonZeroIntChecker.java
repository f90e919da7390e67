/*
 * Singleton verifier that accepts an int whenever ErrorCodes.forNumber maps it to a nonzero value.
 */
package com.obsatro.online.sdk.common.internal;

public final class NonZeroIntChecker implements NumberVerifier {
    public static final NonZeroIntChecker INSTANCE = new NonZeroIntChecker();

    @Override
    public final boolean isInRange(int i) {
        return ErrorCodes.forNumber(i) != 0;
    }
}
