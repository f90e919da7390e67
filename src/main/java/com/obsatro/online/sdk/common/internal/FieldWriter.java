/*
 * Lets each value type be written against a field descriptor, and every method returns a
 * FieldWriter so that calls can be chained.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException;

    FieldWriter writeInt(FieldDescriptor field, int value) throws IOException;

    FieldWriter writeLong(FieldDescriptor field, long value) throws IOException;

    FieldWriter writeObject(FieldDescriptor field, Object value) throws IOException;
}
