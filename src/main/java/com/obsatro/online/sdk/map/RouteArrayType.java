/*
 * Gives Gson the RouteData array type that stored route JSON is read into.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.common.internal.RouteData;

public final class RouteArrayType extends TypeToken<RouteData[]> {

}
