/*
 * Converts layer-set settings into native map values, with mode choosing one of three conversions.
 * Mode 0 hands a LayerSetConfiguration to LayerSetConfigMapper.map. Mode 1 maps a Set of
 * LayerSetState element by element, using a new mode-2 instance with Sets.map. Mode 2 turns one
 * LayerSetState into a LayerSetConfigValue.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.LayerSetConfigValue;
import com.obsatro.core.maps.NativeLayerSet;
import com.obsatro.core.maps.NativeLayerSetVisibility;
import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.collections.Sets;
import com.obsatro.online.sdk.map.LayerSetConfiguration;

import java.io.Serializable;
import java.util.Set;

public final class LayerSetMapper implements Function1, Serializable {
    public final int mode;
    public final LayerSetConfigMapper mapper;

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return this.mapper.map((LayerSetConfiguration) obj);
            case 1:
                LayerSetConfigMapper layerSetConfigMapper = this.mapper;
                Set states = (Set) obj;
                Set set = Sets.map(states, new LayerSetMapper(layerSetConfigMapper, 2));
                return set;
            // Any mode other than 0 and 1 lands here, so mode 7, for example, behaves like 2.
            default:
                LayerSetConfigMapper layerSetConfigMapper2 = this.mapper;
                LayerSetState lsConfiguration = (LayerSetState) obj;
                NativeLayerSet layerSet = layerSetConfigMapper2.converter.toNativeLayerSet(lsConfiguration.layer);
                // Only VISIBLE becomes Visible; every other Visibility2 value becomes None.
                NativeLayerSetVisibility visibility = lsConfiguration.visibility == Visibility2.VISIBLE ? NativeLayerSetVisibility.Visible : NativeLayerSetVisibility.None;

                // The state's config is passed through unchanged beside the converted layer and
                // visibility.
                LayerSetConfigValue layerConfigValue = new LayerSetConfigValue(layerSet, lsConfiguration.config, visibility);
                return layerConfigValue;
        }
    }

    public LayerSetMapper(LayerSetConfigMapper layerSetConfigMapper, int i) {
        this.mode = i;
        this.mapper = layerSetConfigMapper;
    }
}
