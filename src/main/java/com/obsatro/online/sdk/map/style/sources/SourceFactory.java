package com.obsatro.online.sdk.map.style.sources;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

public class SourceFactory {

    private static native GeoJsonSource nativeCreateGeoJsonSource(String geoJsonSourceId);

    private static native Source nativeCreateSource(String sourceId);

    private static native ImageSource nativeCreateImageSource(
            String imageSourceId,
            LatLng[] imageCorners
    );

    /**
     * Creates an image source.
     * @param imageSourceId        Unique id for image source.
     * @param imageCornersList list of geographical coordinates for images.
     * @return created image source
     */
    public static ImageSource createImageSource(String imageSourceId, List<LatLng> imageCornersList) {

        // The array is sized to the list, so toArray fills it in place in list order. An empty
        // list gives a zero-length array, and the corner count is not checked here.
        LatLng[] imageCorners = new LatLng[imageCornersList.size()];
        imageCornersList.toArray(imageCorners);

        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreateImageSource(imageSourceId, imageCorners)
                : StandInStyleNatives.createImageSource(imageSourceId, imageCorners);
    }

    /**
     * Creates GeoJsonSource used when using symbol layer.
     * @param geoJsonSourceId Unique id for GeoJsonSource.
     * @return created GeoJsonSource.
     */
    public static GeoJsonSource createGeoJsonSource(String geoJsonSourceId) {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreateGeoJsonSource(geoJsonSourceId)
                : StandInStyleNatives.createGeoJsonSource(geoJsonSourceId);
    }

    /**
     * Creates source used when using raster layer.
     * @param sourceId Unique id for source.
     * @return created source.
     */
    public static Source createSource(String sourceId) {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreateSource(sourceId)
                : StandInStyleNatives.createSource(sourceId);
    }

}
