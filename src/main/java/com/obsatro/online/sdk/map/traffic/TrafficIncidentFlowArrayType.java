package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;

/**
 * This class provides the configuration used by the converter to serialize or deserialize the
 * array type of Traffic Incident Flow object.
 */
public final class TrafficIncidentFlowArrayType extends TypeToken<TrafficIncidentFlow[]> {
}
