/*
 * Gives Gson the AbstractOverlay array type that stored overlay JSON is read into.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

public final class OverlayArrayType extends TypeToken<AbstractOverlay[]> {

}
