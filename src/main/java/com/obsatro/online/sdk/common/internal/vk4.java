package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

/** Buffered stream with mark and reset over any input, its buffer taken from the pool. */
public final class vk4 extends RecyclableBufferedInputStream {

    public vk4(InputStream in, vi pool) {
        super(in, pool);
    }
}
