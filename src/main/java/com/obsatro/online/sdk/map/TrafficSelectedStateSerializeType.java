/*
 * Gives Gson the TrafficSelectedState type used when writing the traffic selection to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

public final class TrafficSelectedStateSerializeType extends TypeToken<TrafficSelectedState> {

}
