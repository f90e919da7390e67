/*
 * Immutable pair of a dash length and a dash gap, both set in the constructor and read through
 * getters.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

@Keep
public class DashDescriptor {

    private double dashLength;
    private double dashGap;

    public DashDescriptor(double dashLength, double dashGap) {
        this.dashLength = dashLength;
        this.dashGap = dashGap;
    }

    public double getDashLength() {
        return dashLength;
    }

    public double getDashGap() {
        return dashGap;
    }
}
