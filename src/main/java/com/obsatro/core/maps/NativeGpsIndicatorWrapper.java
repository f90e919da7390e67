/*
 * Drives a GPS indicator held in native code and identified by nativeHandle. prepare creates the
 * indicator from a parent object's handle, two icon ids and a flag, using nativeInit or
 * StandInGpsIndicatorNatives.init, and sets prepared; calls made before prepare pass a zero
 * handle. Each call that reaches the indicator branches on NativeMapViewImpl.LIBRARY_LOADED,
 * either calling an instance native method or changing the record that
 * StandInGpsIndicatorNatives.get returns for the handle. The three public setLocation overloads
 * all funnel into one private method, and equals and hashCode depend on the handle alone.
 */
package com.obsatro.core.maps;

import android.graphics.Color;
import android.location.Location;

import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.ChevronPosition;

import java.io.Serializable;
import java.util.Arrays;

public class NativeGpsIndicatorWrapper implements NativeObject, Serializable {

    /**
     * Zero until prepare runs and zero again after dispose.
     */
    public long nativeHandle = 0;
    /**
     * Set by prepare and never cleared, so it stays true after dispose.
     */
    public boolean prepared;

    public NativeGpsIndicatorWrapper() {
    }

    /**
     * Creates and prepares in one step; the no-argument constructor leaves the handle at zero
     * until prepare is called.
     */
    public NativeGpsIndicatorWrapper(NativeObject parent, String locationIconId, String gpsRadiusIconId, boolean enabled) {
        prepare(parent, locationIconId, gpsRadiusIconId, enabled);
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDestruct(nativeHandle);
        } else {
            StandInGpsIndicatorNatives.destruct(nativeHandle);
        }
        nativeHandle = 0;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * This class has no finalize, unlike the style wrappers, so the native indicator is released
     * only through dispose.
     */
    @Override
    public boolean isAutoDisposable() {
        return false;
    }


    /**
     * The parent's handle goes in as nativeInit's map handle, and enabled goes in as its
     * cornerRoundingEnabled parameter.
     */
    public void prepare(NativeObject locator, String locationIconId, String gpsRadiusIconId, boolean enabled) {
        // Without the native library (a JVM host), its stand-in keeps the indicator.
        nativeHandle = NativeMapViewImpl.LIBRARY_LOADED
            ? nativeInit(locator.getNativeHandle(), locationIconId, gpsRadiusIconId, enabled)
            : StandInGpsIndicatorNatives.init(locator.getNativeHandle(), locationIconId, gpsRadiusIconId, enabled);
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }


    /**
     * Coordinates, bearing, accuracy, speed and time are all read from the ChevronPosition; null
     * coordinates throw NullPointerException.
     */
    public void setLocation(ChevronPosition chevronPosition) {
        setLocation(chevronPosition.getCoordinates().getLatitude(), chevronPosition.getCoordinates().getLongitude(), chevronPosition.getBearing(), chevronPosition.getAccuracy(), chevronPosition.getSpeed(), chevronPosition.getTime());
    }

    public void setDimmed(boolean dimmed) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetDimmed(nativeHandle, dimmed);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).dimmed = dimmed;
        }
    }

    public void show() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeShow(nativeHandle);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).visible = true;
        }
    }

    public void hide() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeHide(nativeHandle);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).visible = false;
        }
    }

    public boolean isVisible() {
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeIsVisible(nativeHandle) : StandInGpsIndicatorNatives.get(nativeHandle).visible;
    }

    public boolean isDimmed() {
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeIsDimmed(nativeHandle) : StandInGpsIndicatorNatives.get(nativeHandle).dimmed;
    }

    public void setGpsRadiusAreaColor(int color) {
        // Converts the packed ARGB int into four floats from 0 to 1 in RGBA order: 0x80FF0000
        // gives r=1.0, g=0.0, b=0.0 and a=128/255, about 0.502.
        final float[] rgba = {Color.red(color) / 255.f, Color.green(color) / 255.f, Color.blue(color) / 255.f, Color.alpha(color) / 255.f};
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetInaccuracyAreaColor(nativeHandle, rgba[0], rgba[1], rgba[2], rgba[3]);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).radiusColor = rgba;
        }
    }

    public void setLocation(Location androidLocation) {
        // Location's float bearing, accuracy and speed widen to double, and the time is the fix
        // time in epoch milliseconds.
        setLocation(androidLocation.getLatitude(), androidLocation.getLongitude(), androidLocation.getBearing(), androidLocation.getAccuracy(), androidLocation.getSpeed(), androidLocation.getTime());
    }

    /**
     * No speed is given in this overload, so 0.0 is passed.
     */
    public void setLocation(LatLng location, double bearing, double accuracy, long time) {
        setLocation(location.getLatitude(), location.getLongitude(), bearing, accuracy, 0.0, time);
    }

    public void setBearing(double bearing) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetBearing(nativeHandle, bearing);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).bearing = bearing;
        }
    }

    public void changeRadiusVisibility(boolean visibility) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeChangeRadiusVisibility(nativeHandle, visibility);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).radiusVisible = visibility;
        }
    }

    public void setCornerRoundingEnabled(boolean enabled) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeUpdateAnimationOptions(nativeHandle, enabled);
        } else {
            StandInGpsIndicatorNatives.get(nativeHandle).cornerRoundingEnabled = enabled;
        }
    }

    public native void nativeUpdateAnimationOptions(long nativeHandle, boolean enabled);

    public native void nativeSetBearing(long nativeHandle, double bearing);

    public native boolean nativeChangeRadiusVisibility(long nativeHandle, boolean visibility);

    public native void nativeDestruct(long nativeHandle);

    public native long nativeInit(long nativeMapHandle, String locationIconid, String gpsRadiusIconId, boolean cornerRoundingEnabled);

    public native void nativeSetDimmed(long nativeHandle, boolean dimmed);

    public native void nativeShow(long nativeHandle);

    public native void nativeHide(long nativeHandle);

    public native boolean nativeIsVisible(long nativeHandle);

    public native boolean nativeIsDimmed(long nativeHandle);

    /**
     * This is the single point where all three setLocation overloads reach native code or
     * StandInGpsIndicatorNatives.
     */
    private void setLocation(double latitude, double longitude, double bearing, double accuracy, double speed, long time) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetLocation(nativeHandle, latitude, longitude, bearing, accuracy, speed, time);
        } else {
            StandInGpsIndicatorNatives.setLocation(nativeHandle, latitude, longitude, bearing, accuracy, speed, time);
        }
    }

    public native void nativeSetInaccuracyAreaColor(long nativeHandle, float r, float g, float b, float a);

    public native void nativeSetLocation(long nativeHandle, double latitude, double longitude, double bearing, double accuracy, double speed, long time);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        NativeGpsIndicatorWrapper other = (NativeGpsIndicatorWrapper) obj;

        // True exactly when both wrappers hold the same handle, so two unprepared wrappers, both
        // at 0, compare equal.
        return !(nativeHandle != other.nativeHandle);
    }

    @Override
    public int hashCode() {
        // Boxes the handle into a one-element array, which gives 31 + Long.hashCode(nativeHandle)
        // and keeps hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{nativeHandle});
    }
}
