package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;
import com.obsatro.online.sdk.common.internal.RouteData;

/**
 * Read type, so routes are rebuilt as concrete RouteData objects.
 */
public final class RouteArrayType extends TypeToken<RouteData[]> {

}
