/*
 * Runs Hilt member injection for an EvsHiltActivity once its context is available, through the
 * activity's generated component cast to EvsActivityInjector.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.evs.EvsActivity;

public final class EvsContextListener implements OnContextAvailableListener {

    public final EvsHiltActivity component;

    public EvsContextListener(EvsHiltActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag makes injection run at most once, however often a context becomes
        // available.
        if (!this.component.injected) {
            this.component.injected = true;
            // generatedComponent builds the activity's component holder on its first call.
            EvsActivityInjector injector = (EvsActivityInjector) this.component.generatedComponent();
            // The activity must be an EvsActivity; any other EvsHiltActivity subclass makes this
            // cast throw ClassCastException.
            EvsActivity activity = (EvsActivity) this.component;
            injector.injectEvsActivity();
        }
    }
}
