package com.obsatro.online.sdk.map;

import android.graphics.PointF;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Map callbacks on the map. Can be used for monitoring the change.
 */
@Keep
public interface TomtomMapCallback {

    /**
     * Called whenever the map is subject to any change.
     * The changes could be triggered by certain APIs(e.x setCamera), UserInteractions(pinch drag zoom) or other invocations internal to SDK.
     */
    interface OnMapChangedListener {

        /**
         * The state of the map view changed either due to settings change or user interaction, invoke the callback.
         * Deprecated. Use {@link OnCameraChangedListener} to handle all camera changes.
         */
        @Deprecated
        void onCameraDidChange();

        /**
         * The state of the map view is changing either due to settings change or user interaction, invoke the callback.
         * Deprecated. Use {@link OnCameraChangedListener} to handle all camera changes.
         */
        @Deprecated
        void onCameraIsChanging();

        /**
         * The state of the map view will change either due to settings change or user interaction, invoke the callback.
         * Deprecated. Use {@link OnCameraChangedListener} to handle all camera changes.
         */
        @Deprecated
        void onCameraWillChange();

        /**
         * This method is called when the map had not loaded successfully.
         */
        void onDidFailLoadingMap();

        /**
         * This method is called when the initialization is finished.
         */
        void onDidFinishInitializingMap();

        /**
         * This method is called when the map finished loading.
         */
        void onDidFinishLoadingMap();

        /**
         * This method is called whenever the style object associated with the map changes.
         */
        void onDidFinishLoadingStyle();

        /**
         * This method is called when a single frame finished rendering.
         */
        void onDidFinishRenderingFrame();

        /**
         * This method is called when rendering finished.
         */
        void onDidFinishRenderingMap();

        /**
         * This method is called when a source has changed.
         */
        void onSourceChanged();

        /**
         * This method is called when the map is starting to load.
         */
        void onWillStartLoadingMap();

        /**
         * This method is called when a single frame will start rendering.
         */
        void onWillStartRenderingFrame();

        /**
         * This method is called when rendering will start.
         */
        void onWillStartRenderingMap();
    }

    /**
     * Registers a callback to be invoked when the object is clicked.
     */
    interface OnMapClickListener {

        /**
         * Called when the map is clicked.
         *
         * @param point Click coordinates on the map.
         */
        void onMapClick(LatLng point);
    }

    /**
     * Provides the map rotation angle to the {@link OnMapRotateListener}.
     */
    interface OnMapRotateListener {

        /**
         * Called when the map is rotated.
         *
         * @param angle Rotation angle of the map.
         */
        void onMapRotate(double angle);
    }


    /**
     * Provides the screen coordinates of map taps and long taps.
     */
    interface OnMapTapListener {

        /**
         * Called when the map is long tapped.
         *
         * @param x Tapped X coordinate on the map.
         * @param y Tapped Y coordinate on the map.
         */
        void onMapLongTap(Float x, Float y);

        /**
         * Called when the map is clicked.
         *
         * @param x Tapped X coordinate on the map.
         * @param y Tapped Y coordinate on the map.
         */
        void onMapTap(Float x, Float y);
    }

    /**
     * Registers a callback to be invoked when the map is double clicked.
     */
    interface OnMapDoubleClickListener {
        /**
         * Called when the map is double clicked.
         *
         * @param point Click coordinates on the map.
         */
        void onMapDoubleClick(LatLng point);
    }

    /**
     * Registers a callback to be invoked when the map is long clicked.
     */
    interface OnMapLongClickListener {

        /**
         * Called when the map is long clicked.
         *
         * @param point Long click coordinates on the map.
         */
        void onMapLongClick(LatLng point);
    }

    /**
     * Registers a callback to be invoked the map panning state changes.
     */
    interface OnMapPanningListener {
        /**
         * Called when the map panning ends.
         */
        void onMapPanningEnded();

        /**
         * Called when the map panning is ongoing.
         */
        void onMapPanningOngoing();

        /**
         * Called when the map panning starts.
         */
        void onMapPanningStarted();
    }

    /**
     * Registers a callback to be invoked when the viewport of the map changes.
     * Deprecated. Use {@link OnCameraChangedListener} to handle all camera changes.
     */
    @Deprecated
    interface OnMapViewPortChanged {

        /**
         * Called when the viewport of the map changes.
         */
        @Deprecated
        void onMapViewPortChanged(float minLatitude, float maxLatitude, double minLongitude, float maxLongitude, float zoom);
    }

    /**
     * Registers a callback to be invoked when the camera changes for the {@link TomtomMap}.
     */
    interface OnCameraChangedListener {

        /**
         * Called when the camera changes for the {@link TomtomMap}.
         *
         * @param cameraPosition The new position of the camera.
         */
        void onCameraChanged(CameraPosition cameraPosition);
    }

    /**
     * Registers a callback to handle drag events relative to the map display canvas.
     */
    interface OnMapDragListener {

        /**
         * Called when the map drag ends.
         */
        void onMapDragEnded();

        /**
         * Called when the map drag started.
         */
        void onMapDragStarted();

        /**
         * Called when the map dragged to new position.
         *
         * @param mapDisplayPoint The new drag position on the map display.
         */
        void onMapDragging(PointF mapDisplayPoint);
    }

    /**
     * Registers a listener allowing the user to receive map move events
     */
    interface OnCameraMoveListener {

        /**
         * Called when the camera moves.
         */
        void onCameraMove();
    }

    /**
     * Registers a listener allowing the user to receive map move cancelled events
     */
    interface OnCameraMoveCanceledListener {

        /**
         * Called when the camera move is canceled.
         */
        void onCameraMoveCanceled();
    }

    /**
     * Registers a listener allowing the user to receive map move finished events
     */
    interface OnCameraMoveFinishedListener {

        /**
         * This method is called when the camera move finishes.
         */
        void onCameraMoveFinished();
    }

    /**
     * Registers a listener allowing the user to receive map move started events
     */
    interface OnCameraMoveStartedListener {

        /**
         * This method is called when the camera starts moving.
         */
        void onCameraMoveStarted();
    }

    /**
     * Registers a listener allowing the user to receive circle click events
     */
    interface OnCircleClickListener {

        /**
         * This method is called when the user clicks on the circle object in the {@link TomtomMap}.
         *
         * @param circle The clicked Circle object.
         */
        void onCircleClick(Circle circle);
    }

    /**
     * Registers a listener allowing the user to receive polygon click events
     */
    interface OnPolygonClickListener {

        /**
         * This method is called when the user clicks on the polygon object in the {@link TomtomMap}.
         *
         * @param polygon The clicked polygon object.
         */
        void onPolygonClick(Polygon polygon);
    }

    /**
     * Registers a listener allowing the user to receive polyline click events
     */
    interface OnPolylineClickListener {

        /**
         * This method is called when the user clicks on the polyline object in the {@link TomtomMap}.
         *
         * @param polyline The clicked polyline object.
         */
        void onPolylineClick(Polyline polyline);
    }

    /**
     * Registers a listener allowing the user to receive marker click events
     */
    interface OnMarkerClickListener {

        /**
         * This method is called when the user clicks on the marker object in the {@link TomtomMap}.
         */
        void onMarkerClick(Marker marker);
    }

    /**
     * Registers a listener allowing the user to receive Marker positional update events
     */
    interface OnMarkerDragListener {

        /**
         * This method is called while the user drags the marker object in the {@link TomtomMap}.
         *
         * @param marker The dragged marker object.
         */
        void onDragging(Marker marker);

        /**
         * This method is called when user starts dragging the marker object in the {@link TomtomMap}.
         *
         * @param marker Interesting Marker object.
         */
        void onStartDragging(Marker marker);

        /**
         * This method is called when user stops dragging the marker object in the {@link TomtomMap}.
         *
         * @param marker Interesting Marker object.
         */
        void onStopDragging(Marker marker);
    }


    /**
     * Registers a listener allowing user to receive Route click events
     */
    interface OnRouteClickListener {

        /**
         * This method is called when user clicks on the route object in the {@link TomtomMap}.
         */
        void onRouteClick(Route route);
    }
}
