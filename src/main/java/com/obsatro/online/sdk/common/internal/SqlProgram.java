package com.obsatro.online.sdk.common.internal;

import java.io.Closeable;

/**
 * A compiled SQL program whose indexed parameters (from 1) take typed values or null.
 */
public interface SqlProgram extends Closeable {
    void bindString(int i, String str);

    void bindDouble(int i, double d);

    void bindNull(int i);

    void bindLong(int i, long j);

    @Override
    void close();
}
