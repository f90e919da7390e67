package com.obsatro.online.sdk.common.internal;

/** A lock kept in files, one a key; NameFilter keeps the file names that are valid keys. */
public abstract class TimedLockBase {
    public abstract boolean isValidKey(String key);
}
