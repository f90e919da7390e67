/*
 * SafeParcel wrapper around a list of strings: writeToParcel writes the list as field 1 inside an
 * object header, and the static CREATOR, a StringListParcelableCreator, is exposed as the class's
 * Parcelable creator.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class StringListParcelable extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<StringListParcelable> CREATOR = new StringListParcelableCreator();
    public ArrayList<String> strings;

    /**
     * Leaves strings null, which writeToParcel then omits.
     */
    public StringListParcelable() {
    }

    public StringListParcelable(ArrayList<String> arrayList) {
        this.strings = arrayList;
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // Records the header position so finishObjectHeader can fill in the object's length once
        // field 1 is written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag means a null list is left out instead of being written as an explicit
        // null field.
        SafeParcelWriter.writeStringList(parcel, 1, this.strings, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
