/*
 * Gives Gson the TrafficSelectedState type used when reading the traffic selection from JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

public final class TrafficSelectedStateDeserializeType extends TypeToken<TrafficSelectedState> {

}
