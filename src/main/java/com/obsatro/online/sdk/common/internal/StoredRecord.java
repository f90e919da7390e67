package com.obsatro.online.sdk.common.internal;

/** A session record that an AbstractSessionStore reads and writes. */
public interface StoredRecord {
}
