/*
 * Builds cache keys that keep a raw animation resource's day and night variants apart, and parses
 * an animation stream synchronously through Lottie under a given key.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.res.Configuration;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import java.io.InputStream;

/**
 * Reads an animation from a raw resource; a resource is cached apart for day and night mode.
 */
public final class RawResourceParser {

    private RawResourceParser() {
    }

    /**
     * Night mode counts only when the UI mode's night bits equal UI_MODE_NIGHT_YES.
     */
    public static String cacheKey(Context context, int resId) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // For resId 42 in night mode the key is rawRes_night_42; night-no or undefined gives
        // rawRes_day_42.
        return "rawRes" + (nightMode == Configuration.UI_MODE_NIGHT_YES ? "_night_" : "_day_") + resId;
    }

    public static LottieResult<LottieComposition> fromInputStream(InputStream stream, String cacheKey) {
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }
}
