/*
 * Works out once, at class load, the flag for requesting a mutable PendingIntent, or 0 where the
 * platform lacks it.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int MUTABLE_FLAG;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        int flag = PendingIntent.FLAG_MUTABLE;
        // API 31 and above keep FLAG_MUTABLE; API 30 keeps it only for a matching preview
        // codename, and anything lower gets 0.
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                // Pre-release builds on API 30 report a single-letter codename from S to Z
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flag = 0;
                }
            } else {
                flag = 0;
            }
        }
        MUTABLE_FLAG = flag;
    }
}
