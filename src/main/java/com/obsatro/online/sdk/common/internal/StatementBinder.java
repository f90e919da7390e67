/*
 * Binds typed values, including null and byte arrays, to numbered statement parameters, and is
 * closeable so its resources can be released.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String str);

    void bindBlob(int i, byte[] value);
}
