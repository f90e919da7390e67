package com.obsatro.online.sdk.map;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part for a MapView under Robolectric: Android gives a shown SurfaceView a surface
 * and calls its holder's callbacks; Robolectric's SurfaceView has no surface and calls none. This
 * hands the map's SurfaceView a surface and calls its callbacks as Android does, and gives
 * frames at the display's pace.
 */
public final class MapSurfaceHost {

    private MapSurfaceHost() {
    }

    public static void showSurface(MapView mapView) {
        // Frames come only as the clock moves on (every 15 ms), not as soon as the map asks for
        // one: the map asks for a new frame from each frame.
        ShadowChoreographer.setPaused(true);
        final SurfaceView surfaceView = mapView.findViewById(R.id.mapSurfaceView);
        final Surface surface = new Surface(new SurfaceTexture(false));
        final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, surfaceView.getWidth(), surfaceView.getHeight());
        }
    }
}
