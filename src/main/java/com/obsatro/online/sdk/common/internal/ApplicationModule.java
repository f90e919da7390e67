package com.obsatro.online.sdk.common.internal;

import android.app.Application;

/**
 * The module that hands the running {@link Application} to the components built on it.
 */
public final class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
