/*
 * Extends Options with a flag, a label and an enabled switch, all of which travel through Android
 * Parcels. writeToParcel writes the parent's fields first, then flag as an int, the label string,
 * and enabled as an int. The Parcel constructor reads them back in that same order, so the two
 * must always be changed together. Builder gathers the locale, catalog, text, label and enabled
 * values before build.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class ParcelableOptions extends Options {
    /**
     * The Parcelable contract requires this creator; it rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ParcelableOptions> CREATOR = new Parcelable.Creator<ParcelableOptions>() {
        @Override
        public final ParcelableOptions createFromParcel(Parcel Parcel) {
            return new ParcelableOptions(Parcel);
        }

        @Override
        public final ParcelableOptions[] newArray(int i) {
            return new ParcelableOptions[i];
        }
    };
    public final boolean flag;
    public final String label;
    public final boolean enabled;

    public ParcelableOptions(Builder builder) {
        super(builder.locale, builder.catalog, builder.text);
        // Instances made by the Builder always start with flag false; only the Parcel path can
        // restore true.
        this.flag = false;
        this.label = builder.label;
        this.enabled = builder.enabled;
    }

    public ParcelableOptions(Parcel Parcel) {
        super(Parcel);
        // Any int other than 1 reads back as false.
        this.flag = Parcel.readInt() == 1;
        this.label = Parcel.readString();
        this.enabled = Parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel Parcel, int i) {
        super.writeToParcel(Parcel, i);
        Parcel.writeInt(this.flag ? 1 : 0);
        Parcel.writeString(this.label);
        Parcel.writeInt(this.enabled ? 1 : 0);
    }

    public static final class Builder extends OptionsBuilder {
        public String label;
        public boolean enabled = false;

        public Builder(Locale Locale, Catalog Catalog, String String) {
            super(Locale, Catalog, String);
        }

        /**
         * Copies label and enabled from an existing instance. flag is not carried over, so
         * rebuilding gives false again.
         */
        public Builder(ParcelableOptions ParcelableOptions1) {
            super(ParcelableOptions1);
            this.label = ParcelableOptions1.label;
            this.enabled = ParcelableOptions1.enabled;
        }

        @Override
        public final Options build() {
            return new ParcelableOptions(this);
        }
    }
}
