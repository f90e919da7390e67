package com.obsatro.online.sdk.common.internal;

/** Where a KeyedBlob's or a signed request's content comes from. */
public interface ContentSource {
}
