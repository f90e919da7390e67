/*
 * Stands for a duration field type that cannot be measured. Every arithmetic call throws
 * UnsupportedOperationException naming the field, while the query methods report unsupported,
 * precise and a unit of zero milliseconds. of hands out one shared instance per DurationFieldType
 * from a static cache, and equality and hashing go by the field's name.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.Serializable;
import java.util.HashMap;

public final class UnsupportedDurationField extends FieldSet implements Serializable {
    /**
     * Created lazily by of, which guards it with the class lock.
     */
    public static HashMap<DurationFieldType, UnsupportedDurationField> cache;
    public final DurationFieldType field;

    public UnsupportedDurationField(DurationFieldType DurationFieldType) {
        this.field = DurationFieldType;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final long getUnitMillis() {
        return 0;
    }

    @Override
    public final DurationFieldType getType() {
        return this.field;
    }

    @Override
    public final String getName() {
        return this.field.name;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    /**
     * On the first call the map is created with capacity 7 and not searched, since it is empty;
     * later calls look the type up first. A miss builds a new instance and stores it, so later
     * calls with an equal type return that same object.
     */
    public static synchronized UnsupportedDurationField of(DurationFieldType DurationFieldType) {
        UnsupportedDurationField UnsupportedDurationField = null;
        if (cache == null) {
            cache = new HashMap<>(7);
        } else {
            UnsupportedDurationField = cache.get(DurationFieldType);
        }
        if (UnsupportedDurationField == null) {
            UnsupportedDurationField = new UnsupportedDurationField(DurationFieldType);
            cache.put(DurationFieldType, UnsupportedDurationField);
        }
        return UnsupportedDurationField;
    }

    public final UnsupportedOperationException unsupportedException() {
        // The message is the field's string form followed by ' field is unsupported'.
        return new UnsupportedOperationException(this.field + " field is unsupported");
    }

    @Override
    public final int getDifference(long j, long j2) {
        throw unsupportedException();
    }

    @Override
    public final long getDifferenceAsLong(long j, long j2) {
        throw unsupportedException();
    }

    @Override
    public final long add(long j, int i) {
        throw unsupportedException();
    }

    @Override
    public final long add(long j, long j2) {
        throw unsupportedException();
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast still throws ClassCastException for arguments that are not a FieldSet; every
        // FieldSet compares as equal to this one.
        FieldSet FieldSet = (FieldSet) obj;
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnsupportedDurationField)) {
            return false;
        }
        String name = ((UnsupportedDurationField) obj).field.name;
        // Two instances with null names count as equal; a null name on only one side does not.
        if (name == null) {
            if (this.field.name != null) {
                z = false;
            }
            return z;
        } else if (name.equals(this.field.name)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.field.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils3.finish(new StringBuilder("UnsupportedDurationField["), this.field.name, ']');
    }
}
