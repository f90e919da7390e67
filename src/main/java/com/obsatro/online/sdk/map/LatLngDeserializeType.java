/*
 * Gives Gson the LatLng type used when reading a stored LatLng from JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.common.location.LatLng;

public final class LatLngDeserializeType extends TypeToken<LatLng> {
}
