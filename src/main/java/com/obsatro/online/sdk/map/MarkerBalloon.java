package com.obsatro.online.sdk.map;

import java.io.Serializable;

/**
 * The data of a balloon that a marker shows when selected.
 */
public interface MarkerBalloon extends Serializable {
}
