/*
 * Gives Gson the ChevronScreenPosition type used when reading a tracking screen position from
 * JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;

public final class MapTrackingScreenPositionDeserializeType
        extends TypeToken<ChevronScreenPosition> {

}
