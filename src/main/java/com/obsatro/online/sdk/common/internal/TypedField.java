/*
 * Immutable holder that pairs a MessageType2 descriptor with integer flags and a Converter,
 * storing each value as given.
 */
package com.obsatro.online.sdk.common.internal;

public final class TypedField {
    public final MessageType2 descriptor;
    public final int flags;
    public final Converter<?> converter;

    public TypedField(MessageType2 descriptor, int flags, Converter<?> converter) {
        this.descriptor = descriptor;
        this.flags = flags;
        this.converter = converter;
    }
}
