/*
 * Click action that shows a long toast with the waiting-for-GPS string while the listener reports
 * location unavailable; with no listener it is never valid.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.content.Context;
import android.widget.Toast;

import com.obsatro.online.sdk.map.ui.R;

public final class GpsWaitingAction implements CurrentLocationViewAction {

    public Context context;
    public CurrentLocationView.LocationStatusListener locationStatusListener;

    public GpsWaitingAction(Context context, CurrentLocationView.LocationStatusListener locationStatusListener) {
        this.context = context;
        this.locationStatusListener = locationStatusListener;
    }

    @Override
    public final boolean isValid() {
        return locationStatusListener != null && !locationStatusListener.isAvailable();
    }

    @Override
    public final void perform(Context context) {
        // Uses the context captured at construction, not the one passed to perform.
        Toast.makeText(this.context, R.string.waiting_for_gps, Toast.LENGTH_LONG).show();
    }
}
