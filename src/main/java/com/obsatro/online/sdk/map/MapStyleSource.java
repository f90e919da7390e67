package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

/**
 * Defines the source of the map style.
 */
@Deprecated
@Keep
public enum MapStyleSource {

    /**
     * The style bundled into the SDK.
     */
    SDK_BUNDLED,

    /**
     * A style from the style merger.
     */
    STYLE_MERGER
}
