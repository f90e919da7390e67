/*
 * Read-only view of a Joda-Time period: its PeriodType, its field count, and its values looked up
 * by index or by DurationFieldType.
 */
package com.obsatro.online.sdk.common.internal;

import org.joda.time.DurationFieldType;
import org.joda.time.PeriodType;

public interface PeriodAccessor {

    PeriodType getPeriodType();

    int size();

    int getValue(int index);

    DurationFieldType getFieldType(int index);

    int get(DurationFieldType field);
}
