/*
 * Pairs a character with a tally that starts at one when created.
 */
package com.obsatro.online.sdk.common.internal;

public final class CharCounter {
    public int count;
    public final char symbol;

    public CharCounter(char c) {
        this.symbol = c;
        this.count = 1;
    }
}
