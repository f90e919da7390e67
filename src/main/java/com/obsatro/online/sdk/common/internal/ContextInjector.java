/*
 * Runs member injection for a map activity the first time that activity's context becomes
 * available, through the component the activity generates.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.map.MapActivity;

public final class ContextInjector implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public ContextInjector(HiltComponentActivity baseHiltActivity3) {
        this.activity = baseHiltActivity3;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity baseHiltActivity3 = this.activity;
        // The activity's injected flag is set before injection runs, so a second callback does not
        // inject again.
        if (!baseHiltActivity3.injected) {
            baseHiltActivity3.injected = true;
            MapActivityInjector injector = (MapActivityInjector) baseHiltActivity3.generatedComponent();
            // The cast throws ClassCastException if the activity is not a MapActivity.
            MapActivity mapActivity = (MapActivity) baseHiltActivity3;
            injector.injectMapActivity();
        }
    }
}
