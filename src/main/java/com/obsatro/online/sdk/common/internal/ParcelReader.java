/*
 * Static wrappers over SafeParcelReader for reading a safe-parcelable object. A reader first calls
 * a header method to get the object's end position. It then reads each field with the method for
 * that field's type, passing the field's own header, and skips any field it does not know. It
 * finishes by checking the end position. Several names forward to the same implementation.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

/**
 * Reads a parcel written as an object header followed by tagged fields: each field's header
 * holds its id in the low 16 bits and its size after it. The reading itself is the safe-parcel
 * reader's.
 */
public final class ParcelReader {
    /**
     * Private so no instance is made; every member is static.
     */
    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * readHeader, readHeaderEnd and readObjectHeader all forward to validateObjectHeader and
     * return the same end position.
     */
    public static int readHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static int readHeaderEnd(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static int readObjectHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    /** Throws unless the object ended exactly at end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * checkEnd and finishHeader are other names for ensureAtEnd; pass them the end returned by the
     * header read.
     */
    public static void checkEnd(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    public static void finishHeader(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    /**
     * Moves the parcel past the field described by header without reading it, so an unknown field
     * id does not stop the rest of the object from being read.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void skipField(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    /** Throws unless the field holds exactly size bytes. */
    public static void checkSize(Parcel parcel, int header, int size) {
        // readSize takes the size from the header or, for an extended header, from the next int in
        // the parcel. For example, with size 4 and a stored size of 8, this throws with the
        // message "Expected size 4 got 8 (0x8)".
        int actual = SafeParcelReader.readSize(parcel, header);
        if (actual != size) {
            throw new SafeParcelReader.ParseException("Expected size " + size + " got " + actual
                    + " (0x" + Integer.toHexString(actual) + ")", parcel);
        }
    }

    /**
     * The typed reads pass the field's header on so SafeParcelReader knows that field's size. A
     * header taken from a different field reads the wrong bytes.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int readIntField(Parcel parcel, int header) {
        return readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static ArrayList<Integer> readIntegerList(Parcel parcel, int header) {
        return SafeParcelReader.createIntegerList(parcel, header);
    }

    /**
     * The creator builds the object from this field's bytes; readParcelableField is another name
     * for this method.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T extends Parcelable> T readParcelableField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readParcelable(parcel, header, creator);
    }
}
