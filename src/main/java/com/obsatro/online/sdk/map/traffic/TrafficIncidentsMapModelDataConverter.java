/*
 * Room type converter that stores a TrafficIncidentsMapBalloon as a JSON string and rebuilds it.
 * Each direction builds the optional-aware Gson from GsonFactory and uses its own type token for
 * the same balloon type. A null value maps to null either way without touching Gson.
 */
package com.obsatro.online.sdk.map.traffic;

import androidx.room.TypeConverter;

import com.obsatro.online.sdk.common.gson.GsonFactory;
import com.obsatro.online.sdk.map.TrafficIncidentsMapBalloon;

import java.io.Serializable;
import java.lang.reflect.Type;

public class TrafficIncidentsMapModelDataConverter implements Serializable {

    @TypeConverter
    public String fromObj(TrafficIncidentsMapBalloon value) {
        if (value == null) {
            return null;
        }

        final Type trafficPoiMapBalloonType = new TrafficIncidentsMapBalloonSerializeType().getType();
        return new GsonFactory().createGsonSupportOptional().toJson(value, trafficPoiMapBalloonType);
    }

    @TypeConverter
    public TrafficIncidentsMapBalloon toObj(String value) {
        if (value == null) {
            return null;
        }

        // Reading uses the deserialize token and writing uses the serialize token, and both
        // resolve to the same TrafficIncidentsMapBalloon type.
        final Type trafficPoiMapBalloonType = new TrafficIncidentsMapBalloonDeserializeType().getType();
        return new GsonFactory().createGsonSupportOptional().fromJson(value, trafficPoiMapBalloonType);
    }

}
