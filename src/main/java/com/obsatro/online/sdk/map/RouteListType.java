/*
 * Gives Gson the ArrayList of Route type used when writing routes to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RouteListType extends TypeToken<ArrayList<Route>> {

}
