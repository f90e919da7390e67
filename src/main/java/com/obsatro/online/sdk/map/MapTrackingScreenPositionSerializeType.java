package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TypeToken;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;

/**
 * Type used when writing a ChevronScreenPosition to JSON text.
 */
public final class MapTrackingScreenPositionSerializeType
        extends TypeToken<ChevronScreenPosition> {

}
