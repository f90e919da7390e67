package com.obsatro.online.sdk.common.internal;

import java.util.EnumMap;
import java.util.Map;

/**
 * The visibility that each map command last set, as the command handler applied it.
 */
public final class MapStateHolder {
    public final Map<MapCommand, Visibility2> visibilities = new EnumMap<>(MapCommand.class);
}
