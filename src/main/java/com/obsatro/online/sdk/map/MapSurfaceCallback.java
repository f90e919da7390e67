/*
 * Ties the SurfaceHolder lifecycle to MapView rendering: creation refreshes the map configuration
 * and then starts the renderer, each size or format change passes the holder to updateMapSurface,
 * and destruction stops the renderer before the controller destroys its surface.
 */
package com.obsatro.online.sdk.map;

import android.view.SurfaceHolder;

import com.obsatro.online.sdk.common.internal.Logger4;

public final class MapSurfaceCallback implements SurfaceHolder.Callback {
    public MapView mapView;

    public MapSurfaceCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Logger4.logTree.v("surfaceCreated(holder = %s)", holder);
        mapView.updateMapConfig(holder);
        mapView.startRenderer();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger4.logTree.v("surfaceChanged(holder = %s, format = %d, width = %d, height = %d)",
                holder, format, width, height);
        mapView.updateMapSurface(holder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Logger4.logTree.v("surfaceDestroyed(holder = %s)", holder);
        // Stopping first means no rendering is running when the controller destroys the surface.
        mapView.stopRenderer();
        mapView.mapViewController.destroySurface();
    }
}
