package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

/**
 * Type used when reading a TrafficSelectedState back from JSON.
 */
public final class TrafficSelectedStateDeserializeType extends TypeToken<TrafficSelectedState> {

}
