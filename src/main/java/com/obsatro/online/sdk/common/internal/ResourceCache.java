package com.obsatro.online.sdk.common.internal;

public final class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();

    /**
     * One process-wide cache reached through INSTANCE, bounded at 20 entries.
     */
    public final BoundedCache<String, CachedResource> cache = new BoundedCache<>(20);
}
