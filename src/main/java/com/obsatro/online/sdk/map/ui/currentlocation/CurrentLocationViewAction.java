package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;

/**
 * An action of the current-location button; only valid actions run on a click.
 */
public interface CurrentLocationViewAction {
    boolean isValid();

    void perform(Context context);
}
