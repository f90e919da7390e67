package com.obsatro.online.sdk.common.internal;

/** How a KeyedBlob's or a signed request's content may be cached. */
public interface CachePolicy {
}
