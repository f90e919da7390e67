/*
 * Loads the map style from a URL, from a JSON string or from the default, optionally with a
 * LayerSetConfiguration.
 */
package com.obsatro.online.sdk.map;

/**
 * Loads the map's style.
 */
public interface UIMapSettings {
    void setStyleUrl(String styleUrl);

    void setStyleJson(String styleJson);

    void setStyleJson(String styleJson, LayerSetConfiguration layerSetConfiguration);

    void setStyleUrl(String styleUrl, LayerSetConfiguration layerSetConfiguration);

    void loadDefaultStyle();
}
