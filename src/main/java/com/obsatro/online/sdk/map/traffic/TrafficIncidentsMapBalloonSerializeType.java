package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.internal.TypeHolder;
import com.obsatro.online.sdk.map.TrafficIncidentsMapBalloon;

/**
 * Type used when writing a balloon. It must match the type that is read back.
 */
public final class TrafficIncidentsMapBalloonSerializeType extends TypeHolder<TrafficIncidentsMapBalloon> {
}
