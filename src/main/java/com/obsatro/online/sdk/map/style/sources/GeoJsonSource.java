package com.obsatro.online.sdk.map.style.sources;

import com.mapbox.geojson.GeoJson;

/**
 * A source of GeoJSON data, given inline or by URL.
 */
public interface GeoJsonSource extends Source {
    void setGeoJson(String geoJson);

    void setGeoJson(GeoJson geoJson);

    void setUrl(String url);
}
