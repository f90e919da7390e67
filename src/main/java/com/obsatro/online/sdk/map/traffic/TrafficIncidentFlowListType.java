package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.internal.TypeHolder;

import java.util.ArrayList;

/**
 * This class provides the configuration used by the converter to serialize or deserialize the
 * list of Traffic Incident Flow object.
 */
public final class TrafficIncidentFlowListType extends TypeHolder<ArrayList<TrafficIncidentFlow>> {
}
