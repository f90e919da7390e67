/*
 * Presents a range of a long array as a fixed-size List of Long without copying. Reads and set go
 * straight to the shared array, and subList returns another view over the same array with shifted
 * bounds. Every list index is an offset from start, so index i maps to array[start + i]. equals
 * and hashCode follow the List contract, so a slice equals any list holding the same values in the
 * same order.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.common.base.Preconditions;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class LongArraySlice extends AbstractList implements RandomAccess, Serializable {

    public final long[] array;

    public final int start;

    public final int end;

    /**
     * Expects start < end ≤ array.length; subList returns Collections.emptyList() rather than an
     * empty slice, and isEmpty and toString assume at least one element.
     */
    public LongArraySlice(long[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only Long arguments can match; an Integer 7 returns false even when 7L is in range.
        if (obj instanceof Long) {
            long[] array = this.array;
            long longValue = (Long) obj;
            for (int index = this.start; index < this.end; index++) {
                if (array[index] == longValue) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongArraySlice)) {
            // Other lists fall back to AbstractList's element-by-element comparison, which still
            // matches a plain List of equal Longs.
            return super.equals(obj);
        }
        LongArraySlice other = (LongArraySlice) obj;
        int length = this.end - this.start;
        if (other.end - other.start != length) {
            return false;
        }
        for (int offset = 0; offset < length; offset++) {
            if (this.array[this.start + offset] != other.array[other.start + offset]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.end - this.start);
        return this.array[this.start + index];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int index = this.start; index < this.end; index++) {
            long value = this.array[index];
            // Mixes each value the way Long.hashCode does, so the result equals that of any List
            // with the same elements; for example, [1, 2] gives 31*1+1 = 32, then 32*31+2 = 994.
            hash = (hash * 31) + (int) (value ^ (value >>> 32));
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        int found;
        if (obj instanceof Long) {
            int from = this.start;
            int to = this.end;
            long[] array = this.array;
            long longValue = (Long) obj;
            int index = from;
            while (true) {
                if (index >= to) {
                    found = -1;
                    break;
                } else if (array[index] == longValue) {
                    found = index;
                    break;
                } else {
                    index++;
                }
            }
            if (found >= 0) {
                // Converts the array position back to a list index; for example, with start 1 over
                // {5, 7, 9}, finding 9 at position 2 returns 1.
                return found - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int found;
        if (obj instanceof Long) {
            int from = this.start;
            long[] array = this.array;
            long longValue = (Long) obj;
            // Scans from the last element back to start, so a duplicated value reports its highest
            // list index.
            for (int index = this.end - 1; true; index--) {
                if (index < from) {
                    found = -1;
                    break;
                } else if (array[index] == longValue) {
                    found = index;
                    break;
                }
            }
            if (found >= 0) {
                return found - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object obj) {
        // The cast, the index check and the null check all throw before the array is written, so a
        // failed set leaves the slice unchanged.
        Long value = (Long) obj;
        Preconditions.checkElementIndex(index, this.end - this.start);
        long[] array = this.array;
        int position = this.start + index;
        long previous = array[position];
        Objects.requireNonNull(value);
        array[position] = value;
        return previous;
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List<Long> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.end - this.start);
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        long[] array = this.array;
        int offset = this.start;
        // Shifts both bounds by start; for example, a slice starting at 2 with subList(1, 3)
        // covers array positions 3 and 4 of the same array.
        return new LongArraySlice(array, fromIndex + offset, offset + toIndex);
    }

    @Override
    public final String toString() {
        // Sizes the builder at ten characters per element as a capacity guess.
        StringBuilder sb = new StringBuilder((this.end - this.start) * 10);
        sb.append('[');
        sb.append(this.array[this.start]);
        for (int index = this.start + 1; index < this.end; index++) {
            sb.append(", ");
            sb.append(this.array[index]);
        }
        sb.append(']');
        return sb.toString();
    }
}
