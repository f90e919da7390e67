/*
 * A Joda-Time single-field period that counts whole years, with shared constants for 0 to 3 and
 * for the int extremes. Both its field type and its period type are years, and toString gives only
 * the bare number.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

import org.joda.convert.ToString;
import org.joda.time.DurationFieldType;
import org.joda.time.PeriodType;
import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;

public final class YearCount extends BaseSingleFieldPeriod {
    public static final YearCount ZERO = new YearCount(0);
    public static final YearCount ONE = new YearCount(1);
    public static final YearCount TWO = new YearCount(2);
    public static final YearCount THREE = new YearCount(3);
    /**
     * These hold the int extremes, 2147483647 and -2147483648 years, as shared instances.
     */
    public static final YearCount MAX_VALUE = new YearCount(Integer.MAX_VALUE);
    public static final YearCount MIN_VALUE = new YearCount(Integer.MIN_VALUE);

    static {
        PeriodFormatter formatter = ISOPeriodFormat.standard();
        PeriodType.years();
        // Throws NullPointerException during class initialization if the ISO period formatter
        // lookup returns null.
        Objects.requireNonNull(formatter);
    }

    /**
     * Any int is accepted, including negative values, and each call creates a new instance apart
     * from the shared constants.
     */
    public YearCount(int i) {
        super(i);
    }

    @Override
    public DurationFieldType getFieldType() {
        return DurationFieldType.years();
    }

    @Override
    public PeriodType getPeriodType() {
        return PeriodType.years();
    }

    @Override
    @ToString
    public String toString() {
        // Prints just the count, for example "3" for three years, rather than the ISO period form
        // "P3Y".
        return "" + this.getValue() + "";
    }
}
