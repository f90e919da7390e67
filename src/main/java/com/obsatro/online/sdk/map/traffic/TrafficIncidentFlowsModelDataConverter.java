package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.gson.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TrafficIncidentFlowsModelDataConverter implements Serializable {

    /**
     * Converter method converting string to list of Traffic Incident Flow object.
     * @param stringArr An String value that we want transform to list of Traffic Incident Flow object.
     * @return The list of Traffic Incident Flow object obtained as a result of conversion.
     */
    public ArrayList<TrafficIncidentFlow> toObj(String stringArr) {
        if (stringArr == null) {
            return null;
        }

        TrafficIncidentFlowArrayType readType = new TrafficIncidentFlowArrayType();
        // Parsed as an array type. An empty string or JSON null yields null here, and
        // Arrays.asList then throws NullPointerException.
        TrafficIncidentFlow[] flows = new GsonFactory()
                .createGsonSupportOptional()
                .fromJson(stringArr, readType.getType());
        // Arrays.asList is fixed-size, so it is copied into a new ArrayList that callers can grow.
        return new ArrayList<>(Arrays.asList(flows));
    }

    /**
     * Converter method converting list of Traffic Incident Flow object to string.
     * @param arrObj An list of Traffic Incident Flow object that we want transform to String.
     * @return The String of list of Traffic Incident Flow object obtained as a result of conversion.
     */
    public String fromObj(ArrayList<TrafficIncidentFlow> arrObj) {
        if (arrObj == null) {
            return null;
        }

        TrafficIncidentFlowListType trafficIncidentFlowListType = new TrafficIncidentFlowListType();
        // Writes with the list type while reading uses the array type; both map to a JSON array.
        return new GsonFactory()
                .createGsonSupportOptional()
                .toJson(arrObj, trafficIncidentFlowListType.getType());
    }

}
