/*
 * Measures the screen height in pixels from the activity's default display, filling a fresh
 * DisplayMetrics on every call.
 */
package com.obsatro.online.sdk.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Reads the screen's size from an Activity's display.
 */
public final class DisplayParamsProvider {
    public double getScreenHeightInPixels(Activity activity) {
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The int pixel count is widened to double on return.
        return metrics.heightPixels;
    }
}
