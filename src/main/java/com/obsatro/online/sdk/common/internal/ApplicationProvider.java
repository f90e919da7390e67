/*
 * Supplies the Application held by an ApplicationModule through the javax.inject Provider
 * interface, and fails at once if the module returns null.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

import java.util.Objects;
import javax.inject.Provider;

public final class ApplicationProvider implements Provider {

    public final ApplicationModule applicationModuleProvider;

    public ApplicationProvider(ApplicationModule applicationModule) {
        this.applicationModuleProvider = applicationModule;
    }

    @Override
    public final Object get() {
        Application application = this.applicationModuleProvider.getApplication();
        // A null here throws NullPointerException with this message at injection time, so a null
        // Application never reaches the code that depends on it.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable component method");
        return application;
    }
}
