/*
 * Parcelable LocalizedData subtype that leaves all state to its parent. Builder.build passes the
 * builder's language, options and version to the parent constructor, and CREATOR rebuilds an
 * instance from a Parcel through the parent's parcel constructor.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class LocalizedMessage extends LocalizedData {
    public static final Parcelable.Creator<LocalizedMessage> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LocalizedMessage(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new LocalizedMessage[i];
        }
    };



    public LocalizedMessage(Builder builder) {
        super(builder.language, builder.options, builder.version);
    }

    public LocalizedMessage(Parcel parcel) {
        super(parcel);
    }

    public static final class Builder extends LocalizedData.Builder {
        public Builder(Locale compulsoryLanguage, DataOptions options, String logicVersion) {
            super(compulsoryLanguage, options, logicVersion);
        }

        public Builder(LocalizedMessage message) {
            super(message);
        }

        @Override
        public final BaseData build() {
            return new LocalizedMessage(this);
        }
    }
}
