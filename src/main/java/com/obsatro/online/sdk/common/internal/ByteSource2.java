package com.obsatro.online.sdk.common.internal;

/** The status that a ProfileRecord reports. */
public interface ByteSource2 {
}
