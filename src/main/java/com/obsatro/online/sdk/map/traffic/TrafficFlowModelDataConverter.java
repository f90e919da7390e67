package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.gson.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TrafficFlowModelDataConverter implements Serializable {

    /**
     * Converter method converting string to list of Traffic Flow object.
     * @param stringArr An String value that we want transform to list of Traffic Flow object.
     * @return The list of Traffic Flow object obtained as a result of conversion.
     */
    public ArrayList<TrafficFlow> toObj(String stringArr) {
        if (stringArr == null) {
            return null;
        }

        TrafficFlowArrayType readType = new TrafficFlowArrayType();
        // Parsed as an array type. An empty string or JSON null yields null here, and
        // Arrays.asList then throws NullPointerException.
        TrafficFlow[] flows = new GsonFactory().createGsonSupportOptional().fromJson(stringArr, readType.getType());
        // Arrays.asList is fixed-size, so it is copied into a new ArrayList that callers can grow.
        return new ArrayList<>(Arrays.asList(flows));
    }

    /**
     * Converter method converting list of Traffic Flow object to string.
     * @param arrObj An list of Traffic Flow object that we want transform to String.
     * @return The String of list of Traffic Flow object obtained as a result of conversion.
     */
    public String fromObj(ArrayList<TrafficFlow> arrObj) {
        if (arrObj == null) {
            return null;
        }

        TrafficFlowListType trafficFlowListType = new TrafficFlowListType();
        // Writes with the list type while reading uses the array type; both map to a JSON array.
        return new GsonFactory().createGsonSupportOptional().toJson(arrObj, trafficFlowListType.getType());
    }


}
