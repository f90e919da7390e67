/*
 * Keeps a running int sum starting at zero; add grows it, wrapping on int overflow.
 */
package com.obsatro.online.sdk.common.internal;

public final class IntAccumulator{
    public int total;
    public int stepSize;

    public IntAccumulator() {
        this.total = 0;
        this.stepSize = 1;
    }

    public final void add(int nextValue){
        total += nextValue;
    }
}
