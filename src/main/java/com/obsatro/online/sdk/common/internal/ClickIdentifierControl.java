package com.obsatro.online.sdk.common.internal;

/** Whether measurement controls the click identifier. */
public interface ClickIdentifierControl {
    boolean isEnabled();
}
