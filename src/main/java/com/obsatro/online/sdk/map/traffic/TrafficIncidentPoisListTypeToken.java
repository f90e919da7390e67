package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.internal.TypeHolder;

import java.util.ArrayList;

/**
 * Keeps the full ArrayList<TrafficIncidentPoi> type, which erasure would otherwise drop at
 * runtime.
 */
public final class TrafficIncidentPoisListTypeToken extends TypeHolder<ArrayList<TrafficIncidentPoi>> {
}
