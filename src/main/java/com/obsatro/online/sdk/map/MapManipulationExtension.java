package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.camera.OnMapCenteredCallback;

import java.util.List;

/**
 * Provides a set of operations for map manipulation such as animating camera position.
 * Map centering on provided area, setting particular zoom level or retrieving it.
 */
@SuppressWarnings("WeakerAccess")
public interface MapManipulationExtension {

    /**
     * Gives information about currently shown map bounding box.
     *
     * @return bounding box which represent visible region on the map.
     */
    BoundingBox getCurrentBounds();

    /**
     * Allows selecting the first concrete area of the map, that will be focused by the camera.
     *
     * @param topLeft     top left coordinate of rectangle to be fitted.
     * @param bottomRight bottom right coordinate of rectangle to be fitted.
     * @deprecated use {@link #setCurrentBounds(List bounds)} instead
     */
    @Deprecated
    void setCurrentBounds(LatLng topLeft, LatLng bottomRight);

    /**
     * Allows selecting the first concrete area of the map, that will be focused by the camera.
     *
     * @param bounds topLeft and bottomRight coordinates of rectangle to be fitted.
     */
    void setCurrentBounds(List<LatLng> bounds);

    /**
     * @return current camera zoom level
     */
    double getZoomLevel();

    /**
     * Returns the predicated zoom level for a given pair of latitude/longitude coordinates (in
     * degrees), and a rectangular region defined by topLeft and bottomRight coordinates.
     *
     * @param topLeft     latlng for the top left corner of the visible region when the zoom level
     *                    is calculated
     * @param bottomRight latlng fot the bottom right corner of the visible region when the zoom
     *                    level is calculated
     * @return predicted zoom level for a given bounds.
     */
    double getZoomLevelForBounds(LatLng topLeft, LatLng bottomRight);

    /**
     * Constrain the camera viewport to a rectangular region of the map defining a padding for
     * different edges.
     *
     * @param top    - top edge padding of the viewport.
     * @param left   - left edge padding of the viewport.
     * @param bottom - bottom edge padding of the viewport.
     * @param right  - right edge padding of the viewport.
     * @deprecated use {@link #setPadding(MapPadding padding)} instead
     */
    @Deprecated
    void setPadding(double top, double left, double bottom, double right);

    /**
     * Constrain the camera viewport to a rectangular region of the map defining a padding for
     * different edges.
     *
     * @param padding - padding applied to the sides (left, right, top, bottom).
     */
    void setPadding(MapPadding padding);

    /**
     * Zooms the map view in.
     */
    void zoomIn();

    /**
     * Zooms the map view out.
     */
    void zoomOut();

    /**
     * Sets the camera zoom level.
     *
     * @param zoom - new desired zoom level to be applied
     */
    void zoomTo(double zoom);

    /**
     * Moves camera center to user current location.
     */
    void centerOnMyLocation();

    /**
     * Moves camera center to user current location and rotates map so that north direction is up.
     */
    void centerOnMyLocationWithNorthUp();

    /**
     * Moves camera center to the given focus area.
     *
     * @param cameraFocusArea - area for centering.
     */
    void centerOn(CameraFocusArea cameraFocusArea);

    /**
     * Moves camera center to the given focus area.
     *
     * @param cameraFocusArea    - area for centering.
     * @param animationDuration - animation duration for controlling the speed of the
     *                          animation.
     */
    void centerOn(CameraFocusArea cameraFocusArea, AnimationDuration animationDuration);

    /**
     * Moves camera center to the given focus area.
     *
     * @param cameraFocusArea - area for centering.
     * @param onMapCenter     callback for the operation when map is finished to center.
     */
    void centerOn(CameraFocusArea cameraFocusArea, OnMapCenteredCallback onMapCenter);

    /**
     * Moves camera center to the given focus area.
     *
     * @param cameraFocusArea      - area for centering.
     * @param animationDuration   - animation duration for controlling the speed of the animation.
     * @param onMapCenteredCallback - callback for the operation when map is finished to center.
     */
    void centerOn(
            CameraFocusArea cameraFocusArea,
            AnimationDuration animationDuration,
            OnMapCenteredCallback onMapCenteredCallback);

    /**
     * Animate camera to show some particular area of the map.
     *
     * @param position - {@link CameraPosition} that holds the camera destination and animation
     *                 parameters.
     */
    void centerOn(CameraPosition position);

    /**
     * Animate camera to show some particular area of the map.
     *
     * @param cameraPosition  Values that are relevant to camera position.
     * @param onMapCenteredCallback callback for the operation when map is finished to center.
     */
    void centerOn(CameraPosition cameraPosition, OnMapCenteredCallback onMapCenteredCallback);
}
