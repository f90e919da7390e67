package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

/**
 * Gives the current-location button the context its actions run in.
 */
public interface CurrentLocationViewAdapter {
    Context getContext();
}
