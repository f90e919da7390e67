/*
 * Pairs a facility type with a plug type as a serializable value with field-wise equality. The
 * public constructor sets both fields, while the private no-argument constructor, kept by @Keep,
 * leaves both null.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.charging;

import androidx.annotation.Keep;

import java.io.Serializable;

public class NativeChargingConnection implements Serializable {

    private static final long serialVersionUID = -4936930262440754701L;

    private NativeFacilityType facilityType;

    private NativePlugType plugType;

    public NativeChargingConnection(NativeFacilityType facilityType,
                                    NativePlugType plugType) {
        this.facilityType = facilityType;
        this.plugType = plugType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NativeChargingConnection that = (NativeChargingConnection) o;
        // Enum constants are singletons, so identity comparison is enough for both fields.
        if (facilityType != that.facilityType) {
            return false;
        }
        return plugType == that.plugType;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here, or this throws NullPointerException, as happens after
        // the no-argument constructor.
        int result = facilityType.hashCode();
        result = 31 * result + plugType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NativeChargingConnection{"
                + "facilityType="
                + facilityType
                + ", plugType="
                + plugType
                + '}';
    }

    @Keep
    private NativeChargingConnection() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public NativeFacilityType getFacilityType() {
        return facilityType;
    }

    public NativePlugType getPlugType() {
        return plugType;
    }
}
