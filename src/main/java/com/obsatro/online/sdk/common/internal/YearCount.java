package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

import org.joda.convert.ToString;

public final class YearCount extends vs {
    public static final YearCount ZERO = new YearCount(0);
    public static final YearCount ONE = new YearCount(1);
    public static final YearCount TWO = new YearCount(2);
    public static final YearCount THREE = new YearCount(3);
    public static final YearCount MAX_VALUE = new YearCount(Integer.MAX_VALUE);
    public static final YearCount MIN_VALUE = new YearCount(Integer.MIN_VALUE);

    static {
        z54 formatter = SharedHelpers.periodFormatter();
        d64.d();
        Objects.requireNonNull(formatter);
    }

    public YearCount(int i) {
        super(i);
    }

    @Override
    public fa1 getFieldType() {
        return fa1.k;
    }

    @Override
    public d64 getPeriodType() {
        return d64.d();
    }

    @Override
    @ToString
    public String toString() {
        return "" + this.getValue() + "";
    }
}
