/*
 * Groups the connections a charging mode supports with its charging curve, and compares two modes
 * by both lists. The lists are stored as given, so a caller that changes them afterwards also
 * changes this object's equality and hash.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.charging;

import java.util.List;

public class NativeChargingMode {
    private List<NativeChargingConnection> chargingConnections;
    private List<NativeChargingCurveSupportPoint> chargingCurve;

    public NativeChargingMode(List<NativeChargingConnection> chargingConnections,
                              List<NativeChargingCurveSupportPoint> chargingCurve) {
        this.chargingConnections = chargingConnections;
        this.chargingCurve = chargingCurve;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NativeChargingMode that = (NativeChargingMode) o;
        // List equality is element-wise and order-sensitive, so the same connections in a
        // different order make two modes unequal.
        if (!chargingConnections.equals(that.chargingConnections)) {
            return false;
        }
        return chargingCurve.equals(that.chargingCurve);
    }

    @Override
    public int hashCode() {
        int result = chargingConnections.hashCode();
        result = 31 * result + chargingCurve.hashCode();
        return result;
    }

    public List<NativeChargingConnection> getChargingConnections() {
        return chargingConnections;
    }

    public List<NativeChargingCurveSupportPoint> getChargingCurve() {
        return chargingCurve;
    }
}
