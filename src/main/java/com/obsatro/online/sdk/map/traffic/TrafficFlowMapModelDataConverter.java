package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.gson.GsonFactory;
import com.obsatro.online.sdk.map.TrafficFlowMapBalloon;

import java.io.Serializable;

public class TrafficFlowMapModelDataConverter implements Serializable {

    /**
     * Converter method converting string to balloon object.
     * @param stringBalloon An String value that we want transform to object.
     * @return The object TrafficFlowMapBalloon obtained as a result of conversion.
     */
    public TrafficFlowMapBalloon toObj(String stringBalloon) {
        // null in gives null out, without building a Gson instance.
        if (stringBalloon == null) {
            return null;
        }

        ReadBalloonType readType = new ReadBalloonType();
        // A new Gson is built on every call; ReadBalloonType supplies the target Type for
        // fromJson.
        return new GsonFactory().createGsonSupportOptional().fromJson(stringBalloon, readType.getType());
    }

    /**
     * Converter method converting balloon object to string.
     * @param balloonObj An object that we want transform to String.
     * @return The String TrafficFlowMapBalloon obtained as a result of conversion.
     */
    public String fromObj(TrafficFlowMapBalloon balloonObj) {
        if (balloonObj == null) {
            return null;
        }

        WriteBalloonType writeType = new WriteBalloonType();
        // Writing uses WriteBalloonType, a separate holder for the same TrafficFlowMapBalloon
        // type.
        return new GsonFactory().createGsonSupportOptional().toJson(balloonObj, writeType.getType());
    }
}
