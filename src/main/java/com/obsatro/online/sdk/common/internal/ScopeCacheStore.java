/*
 * Persists scope data in the ".scope-cache" area by queueing each setter's work on the SDK
 * executor instead of the caller's thread. Each setter wraps its value in a task and hands it to
 * runSerialized, which wraps it once more and submits it. getScoped and putScoped read and write a
 * keyed entry in that same area.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Collection;
import java.util.Map;

public final class ScopeCacheStore implements ScopeCacheWriter {
    public static <T> T getScoped(ClientContext context, String key, Class<T> type) {
        return CacheFiles.read(context, ".scope-cache", key, type, null);
    }

    public final ClientContext sdkContext;

    public ScopeCacheStore(ClientContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public final void setTags(Map<String, String> mapOfTypes) {
        runSerialized(new SharedRunnable(this, mapOfTypes, 29));
    }

    @Override
    public final void setEventRecords(Collection<EventRecord> eventRecords) {
        runSerialized(new ScopeSerializationTask(this, eventRecords, 0));
    }

    @Override
    public final void setName(String name) {
        runSerialized(new ScopeSerializationTask(this, name, 3));
    }

    @Override
    public final void setSnapshot(ScopeSnapshot snapshot) {
        runSerialized(new ScopeSerializationTask(this, snapshot, 2));
    }

    public final void runSerialized(Runnable r) {
        try {
            sdkContext.getExecutorService().submit(new ScopeSerializationTask(this, r, 1));
        } catch (Throwable t) {
            sdkContext.getLogger().log(LogLevel.ERROR, "Serialization task could not be scheduled", t);
        }
    }

    public final <T> void putScoped(T data, String key) {
        CacheFiles.write(sdkContext, data, ".scope-cache", key);
    }

}
