package com.obsatro.online.sdk.common.internal;

import java.io.InputStream;

/**
 * A stream that holds a known number of bytes; remaining is how many are still to be read.
 */
public abstract class BoundedInputStream extends InputStream {
    public int remaining;
}
