/*
 * Abstract record exposing a label, a count, start, end and update times, a status and a raw
 * payload, with an empty nested builder type.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ProfileRecord {

    public abstract String getLabel();

    public abstract Integer getCount();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract long getUpdateTime();

    public abstract ByteSource2 getStatus();

    public abstract byte[] getPayload();

    public abstract static class Builder {
    }
}
