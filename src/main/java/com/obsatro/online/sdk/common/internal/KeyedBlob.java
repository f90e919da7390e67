/*
 * Holds a token, a source and a policy together with its own copy of the given bytes, so later
 * writes to the caller's array don't show here; null data throws NullPointerException.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Arrays;

public final class KeyedBlob {
    public final SessionToken token;
    public final ContentSource source;
    public final CachePolicy policy;
    public final byte[] data;

    public KeyedBlob(SessionToken token, ContentSource source, CachePolicy policy, byte[] data) {
        this.token = token;
        this.source = source;
        this.policy = policy;
        this.data = Arrays.copyOf(data, data.length);
    }
}
