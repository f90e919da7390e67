/*
 * Stores fields as parallel arrays of tags and values, appends them through addField and writes
 * them out through writeTo and writeField. The low three bits of each tag pick how its value is
 * encoded: 0 varint, 1 fixed 64-bit, 2 byte sequence, 3 a nested set framed by start and end group
 * tags, 5 fixed 32-bit. Any other type throws. serializedSize caches its total in memoizedSize,
 * where -1 means not yet computed, and EMPTY is a shared immutable instance with zero-length
 * arrays.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSet
{
    public static final UnknownFieldSet EMPTY;
    /**
     * Only the first count slots of tags and values are live; the arrays may be longer to leave
     * room for growth.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    public int memoizedSize;
    /**
     * addField checks this flag, and EMPTY is built with it false so the shared instance cannot
     * gain fields.
     */
    public boolean mutable;

    /**
     * Starts with room for eight fields and no cached size.
     */
    public UnknownFieldSet() {
        this.memoizedSize = -1;
        this.count = 0;
        this.tags = new int[8];
        this.values = new Object[8];
        this.mutable = true;
    }

    /**
     * The arrays are stored as given, not copied, so count must not exceed their length.
     */
    public UnknownFieldSet(final int count, final int[] tags, final Object[] values, final boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    // A tag holds the field number in its upper bits and the wire type in its low three bits.
    public static void writeField(final int tag, final Object o, final FieldWriter writer) throws IOException {
        // For example, tag 26 gives field 3 with wire type 2, so its value is written as a byte
        // sequence.
        final int n = tag >>> 3;
        switch (tag & 0x7) {
            case 5: {
                final int value = (Integer)o;
                ((StreamFieldWriter)writer).writeFixed32(n, value);
                break;
            }
            case 0: {
                final long value = (Long)o;
                ((StreamFieldWriter)writer).writeVarint(n, value);
                break;
            }
            case 2: {
                final ByteSequence bytes = (ByteSequence)o;
                ((StreamFieldWriter)writer).writeBytes(n, bytes);
                break;
            }
            case 3: {
                Objects.requireNonNull(writer);
                final StreamFieldWriter streamWriter = (StreamFieldWriter)writer;
                // A group is written as a type 3 tag for field n, then the nested set's own
                // fields, then a type 4 tag for the same field that closes it.
                streamWriter.output.writeTag(n, 3);
                ((UnknownFieldSet)o).writeTo(writer);
                streamWriter.output.writeTag(n, 4);
                break;
            }
            case 1: {
                final long value = (Long)o;
                ((StreamFieldWriter)writer).writeFixed64(n, value);
                break;
            }
            default: {
                final int errorCode = ProtocolErrors.code;
                throw new RuntimeException(new ProtocolErrors.InvalidWireTypeException());
            }
        }
    }

    public final int serializedSize() {
        final int memoizedSize = this.memoizedSize;
        // A stored size is returned without recounting; the -1 set by either constructor forces
        // the first full pass.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int i = 0;
        for (int j = 0; j < this.count; ++j) {
            final int n = this.tags[j];
            final int n2 = n >>> 3;
            switch (n & 0x7) {
                case 5: {
                    ((Integer)this.values[j]).intValue();
                    i += CodedOutput.fixed32Size(n2);
                    break;
                }
                case 3: {
                    // A group pays for its field tag twice, opening and closing, plus the nested
                    // set's size, which is computed recursively and cached in that set.
                    final int groupTagsSize = CodedOutput.tagSize(n2) * 2;
                    i += ((UnknownFieldSet)this.values[j]).serializedSize() + groupTagsSize;
                    break;
                }
                case 2: {
                    i += CodedOutput.bytesSize(n2, (ByteSequence)this.values[j]);
                    break;
                }
                case 1: {
                    ((Long)this.values[j]).longValue();
                    i += CodedOutput.fixed64Size(n2);
                    break;
                }
                case 0: {
                    i += CodedOutput.varintSize(n2, (Long)this.values[j]);
                    break;
                }
                default: {
                    final int errorCode = ProtocolErrors.code;
                    throw new IllegalStateException(new ProtocolErrors.InvalidWireTypeException());
                }
            }
        }
        this.memoizedSize = i;
        return i;
    }

    public final void addField(final int n, final Object o) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        final int count = this.count;
        final int[] tags = this.tags;
        if (count == tags.length) {
            // Growth adds 8 slots while fewer than four are used and half the current count after
            // that: 8 becomes 12, 12 becomes 18, and a mutable set made with zero-length arrays
            // jumps to 8.
            final int capacity = count + ((count < 4) ? 8 : (count >> 1));
            this.tags = Arrays.copyOf(tags, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        final int[] tags2 = this.tags;
        final int count2 = this.count;
        // The fields are read again here because the arrays may have just been replaced by the
        // growth step.
        tags2[count2] = n;
        this.values[count2] = o;
        this.count = count2 + 1;
    }

    public final void writeTo(final FieldWriter writer) throws IOException {
        // With no fields the method returns before the null check, so a null writer is rejected
        // only when there is something to write.
        if (this.count == 0) {
            return;
        }
        Objects.requireNonNull(writer);
        for (int i = 0; i < this.count; ++i) {
            writeField(this.tags[i], this.values[i], writer);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof UnknownFieldSet)) {
            return false;
        }
        final UnknownFieldSet unknownFieldSet = (UnknownFieldSet)o;
        final int count = this.count;
        if (count != unknownFieldSet.count) {
            return false;
        }
        final int[] tags = this.tags;
        final int[] tags2 = unknownFieldSet.tags;
        // Comparison is positional: the same fields in a different order make the sets unequal.
        for (int i = 0; i < count; ++i) {
            if (tags[i] != tags2[i]) {
                return false;
            }
        }
        final Object[] values = this.values;
        final Object[] values2 = unknownFieldSet.values;
        final int count2 = this.count;
        for (int j = 0; j < count2; ++j) {
            if (!values[j].equals(values2[j])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int count = this.count;
        // For an empty set this gives (17*31+0)*31 = 16337, then (16337+17)*31 = 506974, and a
        // final hash of 506991.
        final int i = (17 * 31 + count) * 31;
        final int[] tags = this.tags;
        int tagsHash = 17;
        for (int l = 0; l < count; ++l) {
            tagsHash = tagsHash * 31 + tags[l];
        }
        final int n2 = (i + tagsHash) * 31;
        final Object[] values = this.values;
        final int count2 = this.count;
        int valuesHash = 17;
        for (int k = 0; k < count2; ++k) {
            valuesHash = valuesHash * 31 + values[k].hashCode();
        }
        return n2 + valuesHash;
    }

    static {
        EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    }
}
