/*
 * Implements OptionsCache by handing every save, restore, backup, remove and purge request to the
 * client context's executor, so callers return before any file work happens. writeOptions,
 * deleteOptions and readOptions do the file work in the ".options-cache" area through CacheFiles.
 * submitTask wraps each task once more before submitting it and logs any failure to schedule it
 * instead of propagating it.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Map;

public final class OptionsCacheStore implements OptionsCache {
    public final ClientContext clientContext;

    public OptionsCacheStore(ClientContext clientContext) {
        this.clientContext = clientContext;
    }

    public final void submitTask(Runnable runnable) {
        try {
            // Catching Throwable means a rejected or failing submission is only logged: the
            // request is dropped and the caller is not told.
            this.clientContext.getExecutorService().submit(new DispatchRunnable2(this, runnable, 28));
        } catch (Throwable th) {
            this.clientContext.getLogger().log(LogLevel.ERROR, "Serialization task could not be scheduled", th);
        }
    }

    public static <T> T readOptions(ClientContext clientContext, String str, Class<T> cls) {
        return CacheFiles.read(clientContext, ".options-cache", str, cls, null);
    }

    @Override
    public final void saveStrings(Map<String, String> map) {
        // No copy of the map is made here, so the task receives the caller's map itself.
        submitTask(new DispatchRunnable2(this, map, 27));
    }

    @Override
    public final void saveConfig(ConfigOptions configOptions) {
        submitTask(new DispatchRunnable2(this, configOptions, 26));
    }

    public final <T> void writeOptions(T obj, String str) {
        CacheFiles.write(this.clientContext, obj, ".options-cache", str);
    }

    public final void deleteOptions(String str) {
        CacheFiles.delete(this.clientContext, ".options-cache", str);
    }

    @Override
    public final void restoreOptions(String str) {
        submitTask(new StringCacheTask(this, str, 1));
    }

    @Override
    public final void backupOptions(String str) {
        submitTask(new StringCacheTask(this, str, 3));
    }

    @Override
    public final void removeOptions(String str) {
        submitTask(new StringCacheTask(this, str, 0));
    }

    @Override
    public final void purgeOptions(String str) {
        submitTask(new StringCacheTask(this, str, 2));
    }
}
