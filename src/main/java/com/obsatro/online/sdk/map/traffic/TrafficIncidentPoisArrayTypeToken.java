package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.internal.TypeHolder;

/**
 * Array type used on read. Gson fills an array, which is then copied into a list.
 */
public final class TrafficIncidentPoisArrayTypeToken extends TypeHolder<TrafficIncidentPoi[]> {
}
