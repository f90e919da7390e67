/*
 * Holds a zero constant and a nested helper that returns the layout direction Android derives from
 * a locale, left-to-right or right-to-left.
 */
package com.obsatro.online.sdk.common.internal;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutUtils {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new Locale("", "");
    }

    public static final class LayoutDirectionHelper {

        public static int getLayoutDirection(Locale defaultLocale) {
            return TextUtils.getLayoutDirectionFromLocale(defaultLocale);
        }
    }
}
