package com.obsatro.online.sdk.common.internal;

/** A source of items; CountedSource adds its size. */
public interface ItemSource<T extends SourceItem> {
}
