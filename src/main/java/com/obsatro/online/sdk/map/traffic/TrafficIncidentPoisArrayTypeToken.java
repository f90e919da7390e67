/*
 * Gson type token that captures the array type TrafficIncidentPoi[] for deserialization.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;

public final class TrafficIncidentPoisArrayTypeToken extends TypeToken<TrafficIncidentPoi[]> {
}
