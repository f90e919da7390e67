/*
 * Names two map modes, 2D and 3D, carrying no values.
 */
package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

@Keep
public enum MapModeType {

    MODE_2D,
    MODE_3D
}
