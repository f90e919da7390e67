package com.obsatro.online.sdk.common.internal;

import android.app.Application;

import com.tallerio.MyApplication;

public abstract class BaseHiltApplication extends Application implements xw1 {

    public final rh componentManager = new rh(new vj0() {});

    public boolean initialized = false;

    @Override
    public final Object i() {
        return componentManager.i();
    }

    @Override
    public void onCreate() {
        // The flag keeps this to one run, before super.onCreate.
        if (!this.initialized) {
            this.initialized = true;
            Refreshable2 component = (Refreshable2) componentManager.i();
            // Subclasses must be MyApplication, or this cast throws ClassCastException.
            MyApplication application = (MyApplication) this;
            component.release();
        }

        super.onCreate();
    }
}
