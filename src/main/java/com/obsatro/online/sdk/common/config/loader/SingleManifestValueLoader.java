package com.obsatro.online.sdk.common.config.loader;

import android.content.Context;

import com.obsatro.online.sdk.common.util.ResourceUtils;

/**
 * Reads one value from the application's manifest meta-data.
 */
public class SingleManifestValueLoader {

    private final Context context;
    private final String key;

    public SingleManifestValueLoader(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /** The meta-data value under the key, or null when the manifest has none. */
    public String getValue() {
        return ResourceUtils.getMetaData(context, key).orNull();
    }
}
