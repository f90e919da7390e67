/*
 * Room type converter that stores a list of traffic incident POIs as one JSON string column and
 * reads it back. Writing serializes with the list type token, and reading parses with the array
 * type token. Both directions use the optional-aware Gson from GsonFactory and pass null straight
 * through.
 */
package com.obsatro.online.sdk.map.traffic;

import androidx.room.TypeConverter;

import com.obsatro.online.sdk.common.gson.GsonFactory;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class TrafficIncidentPoisModelDataConverter implements Serializable {

    @TypeConverter
    public String fromObj(ArrayList<TrafficIncidentPoi> value) {
        if (value == null) {
            return null;
        }

        // The runtime type carries the element type to Gson, which the erased ArrayList class
        // alone does not.
        final Type trafficIncidentPoisListType = new TrafficIncidentPoisListTypeToken().getType();
        return new GsonFactory().createGsonSupportOptional().toJson(value, trafficIncidentPoisListType);
    }

    @TypeConverter
    public ArrayList<TrafficIncidentPoi> toObj(String value) {
        if (value == null) {
            return null;
        }

        final Type trafficIncidentPoisType = new TrafficIncidentPoisArrayTypeToken().getType();
        final TrafficIncidentPoi[] output = new GsonFactory().createGsonSupportOptional().fromJson(value, trafficIncidentPoisType);
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList to return a
        // list that can grow, matching the type fromObj accepts.
        return new ArrayList<>(Arrays.asList(output));
    }

}
