/*
 * Gives Gson the ArrayList of Marker type used when writing markers to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class MarkerListType extends TypeToken<ArrayList<com.obsatro.online.sdk.map.Marker>> {

}
