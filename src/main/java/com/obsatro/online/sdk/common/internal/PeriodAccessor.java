package com.obsatro.online.sdk.common.internal;

public interface PeriodAccessor {

    PeriodKind getPeriodType();

    int size();

    int getValue(int index);

    PeriodFieldKind getFieldType(int index);

    int get(PeriodFieldKind field);
}
