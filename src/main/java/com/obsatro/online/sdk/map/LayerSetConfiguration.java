package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obsatro.online.sdk.common.internal.LayerSetState;
import com.obsatro.online.sdk.common.internal.MapCommand;
import com.obsatro.online.sdk.common.internal.Visibility2;

import java.util.HashSet;
import java.util.Set;

/**
 * Configures tile urls for map layer sets.
 *
 * @see Builder
 * @see MapProperties
 */
@Keep
public class LayerSetConfiguration {

    /**
     * Holds the builder's own set rather than a copy, so later builder calls also change
     * configurations already built.
     */
    private Set<LayerSetState> layerSetConfigValues;

    private LayerSetConfiguration(LayerSetConfiguration.Builder builder) {
        layerSetConfigValues = builder.layerSetConfigValues;
    }

    public Set<LayerSetState> getLayerSetConfigValues() {
        return layerSetConfigValues;
    }

    /**
     * Builder for {@link LayerSetConfiguration}.
     */
    public static class Builder {

        /**
         * Raw public set. Calling a setter twice keeps both entries unless LayerSetConfigValue
         * considers them equal.
         */
        public HashSet layerSetConfigValues = new HashSet();

        /**
         * Set url for map tiles.
         *
         * @param mapTilesUrl url of the map tiles.
         */
        public Builder mapTilesConfiguration(@NonNull String mapTilesUrl) {
            // The map tiles layer starts VISIBLE, while both traffic layers start with
            // Visibility2.NONE.
            layerSetConfigValues.add(new LayerSetState(MapCommand.MAP, mapTilesUrl, Visibility2.VISIBLE));
            return this;
        }

        /**
         * Set url for traffic flow tiles.
         *
         * @param trafficFlowTilesUrl url of the traffic flow tiles.
         */
        public Builder trafficFlowTilesConfiguration(@NonNull String trafficFlowTilesUrl) {
            layerSetConfigValues.add(new LayerSetState(MapCommand.TRAFFIC_FLOW, trafficFlowTilesUrl, Visibility2.NONE));
            return this;
        }

        /**
         * Set url for traffic incidents tiles.
         *
         * @param trafficIncidentsTilesUrl url of the traffic incidents tiles.
         */
        public Builder trafficIncidentsTilesConfiguration(@NonNull String trafficIncidentsTilesUrl) {
            layerSetConfigValues.add(new LayerSetState(MapCommand.TRAFFIC_INCIDENTS, trafficIncidentsTilesUrl, Visibility2.NONE));
            return this;
        }

        /**
         * @return LayerSetConfiguration instance.
         */
        public LayerSetConfiguration build() {
            return new LayerSetConfiguration(this);
        }

    }
}
