/*
 * Gson type token for TrafficIncidentsMapBalloon, used when reading stored JSON.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.map.TrafficIncidentsMapBalloon;

public final class TrafficIncidentsMapBalloonDeserializeType extends TypeToken<TrafficIncidentsMapBalloon>{

}
