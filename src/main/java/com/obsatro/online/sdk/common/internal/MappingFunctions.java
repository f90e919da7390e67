package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.LayerSetConfigValue;
import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.map.LayerSetConfiguration;

import java.util.Set;

/**
 * The steps of LayerSetConfigMapper: a configuration's layer sets, and a set of native values as
 * the array the native map takes.
 */
public final class MappingFunctions {
    public static final Function1<LayerSetConfiguration, Set<LayerSetState>> EXTRACT_LAYERS =
        LayerSetConfiguration::getLayerSetConfigValues;
    public static final Function1<Set<LayerSetConfigValue>, LayerSetConfigValue[]> TO_CONFIG_VALUES =
        values -> values.toArray(new LayerSetConfigValue[0]);

    private MappingFunctions() {
    }
}
