package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;

/**
 * Type used when writing a TrafficSelectedState to JSON text.
 */
public final class TrafficSelectedStateSerializeType extends TypeToken<TrafficSelectedState> {

}
