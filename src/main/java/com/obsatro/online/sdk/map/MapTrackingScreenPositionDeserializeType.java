package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;

/**
 * Type used when reading a ChevronScreenPosition back from JSON.
 */
public final class MapTrackingScreenPositionDeserializeType
        extends TypeToken<ChevronScreenPosition> {

}
