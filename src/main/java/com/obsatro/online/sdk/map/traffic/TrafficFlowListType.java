package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * This class provides the configuration used by the converter to serialize or deserialize the
 * list of Traffic Flow object.
 */
public final class TrafficFlowListType extends TypeToken<ArrayList<TrafficFlow>> {
}
