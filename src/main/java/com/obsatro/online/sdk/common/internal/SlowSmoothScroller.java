/*
 * Smooth scroller at 100 ms per inch, four times slower than LinearSmoothScroller's default 25;
 * for example, at 400 dpi each pixel takes 0.25 ms.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.DisplayMetrics;

public final class SlowSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        return 100f / metrics.densityDpi;
    }
}
