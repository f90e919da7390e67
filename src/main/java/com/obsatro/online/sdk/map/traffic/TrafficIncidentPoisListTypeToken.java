/*
 * Gson type token that captures ArrayList<TrafficIncidentPoi> for serializing incident lists.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class TrafficIncidentPoisListTypeToken extends TypeToken<ArrayList<TrafficIncidentPoi>> {
}
