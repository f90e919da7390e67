package com.obsatro.online.sdk.common.internal;

import java.io.IOException;

/**
 * Each write returns a writer so calls chain; any write may throw IOException.
 */
public interface FieldWriter {
    FieldWriter writeBoolean(FieldInfo field, boolean value) throws IOException;

    FieldWriter writeInt(FieldInfo field, int value) throws IOException;

    FieldWriter writeLong(FieldInfo field, long value) throws IOException;

    FieldWriter writeObject(FieldInfo field, Object value) throws IOException;
}
