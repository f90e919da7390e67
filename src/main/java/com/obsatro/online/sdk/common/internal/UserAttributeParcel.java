/*
 * Holds a named, timestamped user attribute with three nullable value slots: long, double and
 * string. The raw constructor takes slot values as given, the value constructor sorts an untyped
 * value into at most one slot, and getValue reads back the first filled slot. Writing to a Parcel
 * is delegated to UserAttributeParcelCreator.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR =
        new UserAttributeParcelCreator();

    public final int type;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final String stringValue;
    public final String origin;
    public final Double doubleValue;

    public UserAttributeParcel(int type, String name, long timestamp, Long longValue, Float integerValue,
        String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // For type 1 the Float argument is widened into doubleValue and the doubleValue argument
        // is ignored; other types keep doubleValue as passed and drop the Float.
        if (type == 1) {
            this.doubleValue = ((integerValue != null) ?
                Double.valueOf(integerValue.doubleValue()) : null);
        } else {
            this.doubleValue = doubleValue;
        }

        this.stringValue = stringValue;
        this.origin = origin;
    }

    public UserAttributeParcel(String name, long timestamp, Object value, String origin) {
        // Rejects an empty name before any field is set; type is always 2 on this path.
        Preconditions.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value leaves all three slots null, so getValue later returns null.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if ((value instanceof Long)) {
            this.longValue = ((Long)value);
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if ((value instanceof String)) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = ((String)value);
            return;
        }

        if ((value instanceof Double))
        {
            this.longValue = null;
            this.doubleValue = ((Double) value);
            this.stringValue = null;
            return;
        }
        // Only Long, String and Double are accepted; an Integer or a Float, for example, ends
        // here.
        throw new IllegalArgumentException("User attribute given of un-supported type");
    }

    public UserAttributeParcel(UserAttribute attribute) {
        this(attribute.name, attribute.timestamp, attribute.value, attribute.origin);
    }

    public final Object getValue() {
        // Checks the slots in the order long, double, string, so if the raw constructor filled
        // several, the long value wins.
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        UserAttributeParcelCreator.writeToParcel(this, parcel);
    }
}
