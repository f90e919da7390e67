/*
 * Gives Gson the LatLng type used when writing a LatLng to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.common.location.LatLng;

public final class LatLngSerializeType extends TypeToken<LatLng> {
}
