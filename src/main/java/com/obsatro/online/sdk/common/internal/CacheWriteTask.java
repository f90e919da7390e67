/*
 * Callable that, when run, passes its timestamp and key to the owner's cache writer unless the
 * owner reports busy at that moment, and returns null in both cases.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.Callable;

public final class CacheWriteTask implements Callable<Object> {
    public final CacheController owner;
    public final long timestamp;
    public final String key;

    public CacheWriteTask(CacheController owner, long timestamp, String key) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public final Object call() {
        if (!owner.isBusy()) {
            owner.cache.writer.write(timestamp, key);
        }
        return null;
    }
}
