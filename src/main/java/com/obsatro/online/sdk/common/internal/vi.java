package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** The image code's byte-array pool: glide's LRU pool, with c as its get. */
public final class vi implements ArrayPool {
    private final LruArrayPool pool = new LruArrayPool();

    public <T> T c(int size, Class<T> arrayClass) {
        return get(size, arrayClass);
    }

    @Deprecated
    @Override
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
