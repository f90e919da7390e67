package com.obsatro.online.sdk.common.internal;

/** A string as ConvertingIterator hands it out. */
public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
