/*
 * Base application that also serves as Hilt's component holder. componentManager builds an
 * AppComponent around this application when one is first requested, and generatedComponent returns
 * it. onCreate does its one-time component step, guarded by initialized, before the platform
 * onCreate runs.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

import com.tallerio.AppComponent;
import com.tallerio.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * The supplier puts off building AppComponent until the manager first asks for the component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(BaseHiltApplication.this);
        }
    });

    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // The concrete application must be a MyApplication and the component a
            // MyApplication_GeneratedInjector, or these casts throw ClassCastException.
            MyApplication_GeneratedInjector component = (MyApplication_GeneratedInjector) componentManager.generatedComponent();
            MyApplication application = (MyApplication) this;
            component.release();
        }

        super.onCreate();
    }
}
