/*
 * Holds a single process-wide LRU cache of Lottie compositions keyed by string, capped at 20
 * entries.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

public final class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();

    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);
}
