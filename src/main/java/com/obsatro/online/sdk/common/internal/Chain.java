package com.obsatro.online.sdk.common.internal;

import com.google.zxing.common.BitArray;

/**
 * A step of a 2D code's encoding, linked back to the step before it; EMPTY starts every chain.
 */
public abstract class Chain {
    public static final Chain EMPTY = new EdgeNode(null, 0, 0);

    public final Chain previous;

    public Chain(Chain previous) {
        this.previous = previous;
    }

    /**
     * Appends this step's bits; text is the input that byte runs copy from.
     */
    public abstract void encode(BitArray bitArray, byte[] text);
}
