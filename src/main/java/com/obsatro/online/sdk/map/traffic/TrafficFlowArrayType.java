package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;

/**
 * This class provides the configuration used by the converter to serialize or deserialize the
 * array of Traffic Flow object.
 */
public final class TrafficFlowArrayType extends TypeToken<TrafficFlow[]> {
}
