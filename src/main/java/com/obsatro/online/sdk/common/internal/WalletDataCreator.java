/*
 * Rebuilds a MaskedWalletData from a parcel by reading tagged fields up to the object's end
 * position. The eight collected values are then passed to its constructor, and newArray supplies
 * the matching typed array.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Creator for {@link MaskedWalletData}
 */
public final class WalletDataCreator implements Parcelable.Creator {

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each field starts null, so any id missing from the parcel reaches the constructor as
        // null. If an id appears twice, the later value wins.
        String firstText = null;
        PaymentInfo paymentInfo = null;
        UserAddress userAddress = null;
        ShippingInfo shippingInfo = null;
        String secondText = null;
        Bundle firstExtras = null;
        String thirdText = null;
        Bundle secondExtras = null;
        // readObjectHeader returns the position where this object's data ends, and the loop reads
        // header-prefixed fields until it reaches that position.
        int end = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the lower 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    firstText = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    paymentInfo = ParcelReader.readParcelable(parcel, header, PaymentInfo.CREATOR);
                    break;
                case 3:
                    userAddress = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                case 4:
                    shippingInfo = ParcelReader.readParcelable(parcel, header, ShippingInfo.CREATOR);
                    break;
                case 5:
                    secondText = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    firstExtras = ParcelReader.readBundle(parcel, header);
                    break;
                case 7:
                    thirdText = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    secondExtras = ParcelReader.readBundle(parcel, header);
                    break;
                // Ids outside 1 to 8 go to skipField instead of setting any value.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 to 8 in order.
        return new MaskedWalletData(firstText, paymentInfo, userAddress, shippingInfo, secondText, firstExtras, thirdText, secondExtras);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object[] newArray(int size) {
        return new MaskedWalletData[size];
    }
}
