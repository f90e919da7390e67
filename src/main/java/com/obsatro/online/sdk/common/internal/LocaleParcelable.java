/*
 * Parcelable query carrying a locale, query options and text. It is built either from a Parcel
 * through CREATOR or from its Builder, and both constructors pass straight to LocaleQuery.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class LocaleParcelable extends LocaleQuery {
    /**
     * Android calls CREATOR to rebuild instances when unparceling; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<LocaleParcelable> CREATOR = new Parcelable.Creator<LocaleParcelable>() {
        @Override // android.os.Parcelable.Creator
        public LocaleParcelable createFromParcel(Parcel parcel) {
            return new LocaleParcelable(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LocaleParcelable[] newArray(int i) {
            return new LocaleParcelable[i];
        }
    };

    public static final class Builder extends LocaleQuery.Builder {
        public Builder(Locale locale, QueryOptions queryOptions, String str) {
            super(locale, queryOptions, str);
        }

        @Override
        public final Query build() {
            // The result is typed as Query, so callers needing LocaleParcelable must cast.
            return new LocaleParcelable(this);
        }

        /**
         * Seeds a builder from an existing instance so a changed copy can be produced with build.
         */
        public Builder(LocaleParcelable localeParcelable) {
            super(localeParcelable);
        }
    }

    public LocaleParcelable(Parcel parcel) {
        super(parcel);
    }

    public LocaleParcelable(Builder builder) {
        // Reads the builder's locale, options and text fields directly, in that order.
        super(builder.locale, builder.options, builder.text);
    }
}
