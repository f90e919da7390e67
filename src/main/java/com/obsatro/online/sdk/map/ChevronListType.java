/*
 * Gives Gson the ArrayList of Chevron type used when writing chevrons to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChevronListType extends TypeToken<ArrayList<Chevron>> {

}
