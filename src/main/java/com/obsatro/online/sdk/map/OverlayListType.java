/*
 * Gives Gson the ArrayList of AbstractOverlay type used when writing overlay lists to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class OverlayListType extends TypeToken<ArrayList<AbstractOverlay>> {

}
