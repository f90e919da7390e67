/*
 * Wraps a native GPS position indicator and forwards show, hide, dimming, location and bearing
 * calls to it. createNative must be called before any of the forwarding methods, since they all
 * use the wrapper it creates. confIcons registers the two icons with the map controller under the
 * same names that createNative passes to the native side. Inaccuracy-area colours reach the native
 * indicator only after one of the colour setters has run; from then on, each dimming change pushes
 * the colour that matches the new state.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import androidx.annotation.Keep;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.online.sdk.common.functional.Try;
import androidx.core.content.ContextCompat;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;

@Keep
public class BaseGpsPositionIndicator implements GpsIndicator {

    private static final String POSITION_ICON_NAME = "position_color";
    private static final String POSITION_DIMMED_ICON_NAME = "position_shadow";

    /**
     * Tells the native code that the position icon is not a chevron.
     */
    private static final boolean POSITION_IS_CHEVRON = false;

    private static final int GPS_ACTIVE_RADIUS_CHANNEL_RED = 0;
    private static final int GPS_ACTIVE_RADIUS_CHANNEL_GREEN = 162;
    private static final int GPS_ACTIVE_RADIUS_CHANNEL_BLUE = 189;
    private static final int GPS_INACTIVE_RADIUS_CHANNEL_RED = 128;
    private static final int GPS_INACTIVE_RADIUS_CHANNEL_GREEN = 128;
    private static final int GPS_INACTIVE_RADIUS_CHANNEL_BLUE = 128;
    private static final int GPS_RADIUS_ALPHA = 76;

    private static final long serialVersionUID = -2616722134416996031L;

    private NativeGpsIndicatorWrapper gpsIndicator;
    /**
     * False until either colour setter runs. While false, setDimmed leaves the native radius
     * colour untouched, so the default colours below are not pushed on their own.
     */
    private boolean isColorSetProgrammatically = false;
    private int gpsActiveRadiusColor = Color.argb(GPS_RADIUS_ALPHA, GPS_ACTIVE_RADIUS_CHANNEL_RED, GPS_ACTIVE_RADIUS_CHANNEL_GREEN, GPS_ACTIVE_RADIUS_CHANNEL_BLUE);
    private int gpsInactiveRadiusColor = Color.argb(GPS_RADIUS_ALPHA, GPS_INACTIVE_RADIUS_CHANNEL_RED, GPS_INACTIVE_RADIUS_CHANNEL_GREEN, GPS_INACTIVE_RADIUS_CHANNEL_BLUE);

    @Override
    public void show() {
        gpsIndicator.show();
    }

    @Override
    public void hide() {
        Logger4.LogTree.d("hide()");
        gpsIndicator.hide();
    }

    public void dispose() {
        gpsIndicator.dispose();
    }

    public long getNativeHandle() {
        return gpsIndicator.getNativeHandle();
    }

    public boolean isAutoDisposable() {
        return gpsIndicator.isAutoDisposable();
    }

    public boolean isPrepared() {
        // Any exception from checkPrepared, such as a NullPointerException before createNative, is
        // turned into false by getOrElse.
        return Try.of(this::checkPrepared).getOrElse(false);
    }

    @Override
    public boolean isDimmed() {
        return gpsIndicator.isDimmed();
    }

    @Override
    public void setDimmed(boolean dimmed) {
        gpsIndicator.setDimmed(dimmed);
        // Dimmed pushes the inactive colour; otherwise the active colour is pushed.
        if (isColorSetProgrammatically) {
            gpsIndicator.setGpsRadiusAreaColor(dimmed ? gpsInactiveRadiusColor : gpsActiveRadiusColor);
        }
    }

    @Override
    public boolean isVisible() {
        return gpsIndicator.isVisible();
    }

    @Override
    public void setDimmedInaccuracyAreaColor(int inactiveColor) {
        this.gpsInactiveRadiusColor = inactiveColor;
        isColorSetProgrammatically = true;
        // Reapplies the current state so the native side updates now. While undimmed this pushes
        // the active colour, so the new inactive colour only shows at the next dimming.
        setDimmed(isDimmed());
    }

    @Override
    public void setInaccuracyAreaColor(int activeColor) {
        this.gpsActiveRadiusColor = activeColor;
        isColorSetProgrammatically = true;
        // Same pattern as the inactive setter: while dimmed, the inactive colour is pushed, and
        // the new active colour waits for the next undimming.
        setDimmed(isDimmed());
    }

    @Override
    public void setLocation(Location location) {
        this.gpsIndicator.setLocation(location);
    }

    @Override
    public void setLocation(LatLng coordinates, double bearing, double accuracy, long time) {
        this.gpsIndicator.setLocation(coordinates, bearing, accuracy, time);
    }

    @Override
    public void setBearing(double bearing) {
        this.gpsIndicator.setBearing(bearing);
    }

    public void createNative(final NativeObject nativeTextureRegistry) {
        Logger4.LogTree.v("createNative(%s)", nativeTextureRegistry);
        // Replaces any earlier wrapper. The icon names are the same constants that confIcons
        // registers.
        gpsIndicator = new NativeGpsIndicatorWrapper(nativeTextureRegistry, POSITION_ICON_NAME, POSITION_DIMMED_ICON_NAME, POSITION_IS_CHEVRON);
    }

    public void confIcons(final Context context, final MapViewController mapViewController) {
        Logger4.LogTree.v("confIcons(context = " + context + ", mapViewController = " + mapViewController + ")");

        Icon locationIcon = getGpsAvailableIcon(context);
        Icon locationDimmedIcon = getGpsUnavailableIcon(context);

        Logger4.LogTree.d("GPS unavailable and available icons created");

        // Each call builds fresh Icon objects from the library's drawable resources and adds both
        // with the same 1.0f argument.
        mapViewController.addIcon(locationIcon, 1.0f);
        mapViewController.addIcon(locationDimmedIcon, 1.0f);
    }

    private Icon getGpsUnavailableIcon(Context context) {
        return Icon.Factory.fromDrawable(POSITION_DIMMED_ICON_NAME, ContextCompat.getDrawable(context, R.drawable.ic_current_position_shadow));
    }

    private Icon getGpsAvailableIcon(Context context) {
        return Icon.Factory.fromDrawable(POSITION_ICON_NAME, ContextCompat.getDrawable(context, R.drawable.ic_current_position_color));
    }

    private Boolean checkPrepared() {
        return gpsIndicator.isPrepared();
    }
}
