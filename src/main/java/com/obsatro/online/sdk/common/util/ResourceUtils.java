/*
 * Reads the app's identity from Android's PackageManager: its version name, a string from the
 * manifest meta-data, and its package name. Failed lookups are caught and logged: the version
 * lookup returns a sentinel string, and the meta-data lookup returns an empty Optional, as it also
 * does for a null context, an empty name or a missing bundle. getApplicationUserAgent forwards to
 * getApplicationID, so both return the package name.
 */
package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.StringBuilders;
import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

public class ResourceUtils {

    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged at debug level, and callers get the literal "NO_VERSION"
            // instead of an exception.
            Logger4.INSTANCE.d(e, "Version of app not available");
            return "NO_VERSION";
        }
    }

    public static Optional<String> getMetaData(Context context, String name) {

        // TextUtils.isEmpty covers both a null name and "", so neither reaches the PackageManager.
        if (context == null || TextUtils.isEmpty(name)) {
            return (Optional<String>) (Optional) EmptyOptional.INSTANCE;
        }
        try {
            // Without the GET_META_DATA flag the metaData bundle is not filled in, so every lookup
            // would come back empty.
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            // metaData is null when the manifest declares no meta-data entries at all, which gives
            // an empty result.
            return bundle != null ? Optional.of(bundle.getString(name)) : (Optional<String>) (Optional) EmptyOptional.INSTANCE;

        } catch (PackageManager.NameNotFoundException e) {
            Logger4.INSTANCE.e(e, StringBuilders.concat("Error when reading metadata ", name));
        }
        return (Optional<String>) (Optional) EmptyOptional.INSTANCE;
    }

    public static String getApplicationID(Context context) {
        return context.getPackageName();
    }

    public static String getApplicationUserAgent(Context context) {
        return getApplicationID(context);
    }

}
