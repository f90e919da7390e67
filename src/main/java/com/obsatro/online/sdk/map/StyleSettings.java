/*
 * Reads and edits the current map style. Images, layers and sources can be added, found by id and
 * removed, and layers can be reordered. The whole style can be replaced from JSON, from a URL or
 * by the default style.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.Source;
import java.util.List;

/**
 * Gives the map's current style.
 */
public interface StyleSettings {
    void addImage(Image image);

    void addLayer(Layer layer);

    void addSource(Source source);

    Optional<Image> findImageById(String id);

    Optional<Layer> findLayerById(String layerId);

    /**
     * Returns a list rather than an Optional, unlike findLayerById, so it can yield several
     * layers.
     */
    List<Layer> findLayersById(String id);

    List<Layer> findLayersBySourceLayerId(String sourceId);

    Optional<Source> findSourceById(String sourceId);

    List<Layer> getLayers();

    void loadDefaultStyle();

    void moveLayerBehind(String layerId, String behindLayerId);

    void removeImage(String id);

    void removeLayer(String layerId);

    void removeSource(String sourceId);

    void setStyleJson(String styleJson);

    void setStyleUrl(String styleUrl);

    /**
     * These overloads also pass a LayerSetConfiguration along with the new style.
     */
    void setStyleJson(String styleJson, LayerSetConfiguration layers);

    void setStyleUrl(String styleUrl, LayerSetConfiguration layers);
}
