/*
 * Gives Gson the ChevronScreenPosition type used when writing a tracking screen position to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;

public final class MapTrackingScreenPositionSerializeType
        extends TypeToken<ChevronScreenPosition> {

}
