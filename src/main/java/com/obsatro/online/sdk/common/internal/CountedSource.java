/*
 * Item source that can also report how many items it holds.
 */
package com.obsatro.online.sdk.common.internal;

public interface CountedSource<T extends SourceItem> extends ItemSource<T> {
    int size();
}
