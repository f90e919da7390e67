package com.obsatro.online.sdk.map.traffic;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.map.TrafficFlowMapBalloon;

/**
 * This class provides the configuration used by the converter to serialize or deserialize the
 * TrafficFlowMapBalloon type object.
 */
public final class WriteBalloonType extends TypeToken<TrafficFlowMapBalloon> {
}
