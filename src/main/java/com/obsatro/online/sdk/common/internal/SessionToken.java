package com.obsatro.online.sdk.common.internal;

/** The session that a KeyedBlob belongs to. */
public interface SessionToken {
}
