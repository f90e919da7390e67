/*
 * Gives Gson the MarkerImpl array type that stored marker JSON is read into.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

public final class MarkerArrayType extends TypeToken<MarkerImpl[]> {

}
