/*
 * Immutable holder for a single String reference, which may be null.
 */
package com.obsatro.online.sdk.common.internal;

public final class StringWrapper
{
    public final String value;

    public StringWrapper(String value)
    {
        this.value = value;
    }
}
