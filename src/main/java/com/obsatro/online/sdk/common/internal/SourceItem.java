package com.obsatro.online.sdk.common.internal;

/** An item that an ItemSource holds. */
public interface SourceItem {
}
