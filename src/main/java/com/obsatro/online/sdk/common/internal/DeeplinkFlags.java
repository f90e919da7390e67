package com.obsatro.online.sdk.common.internal;

/** Whether measurement retrieves the deep link. */
public interface DeeplinkFlags {
    boolean isEnabled();
}
