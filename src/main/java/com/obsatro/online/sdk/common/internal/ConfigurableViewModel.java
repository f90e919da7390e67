/*
 * Base view model that holds the configuration and dependencies passed to its constructor in final
 * fields. The getter required by the action handler is final, so subclasses always report the
 * configuration they were built with.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

public abstract class ConfigurableViewModel<ConfigurationT extends Configuration>
    extends ApplicationHolder2 implements ActionHandler<ConfigurationT> {

    public final ConfigurationT configuration;
    public final Dependencies dependencies;

    public ConfigurableViewModel(
        Dependencies dependencies,
        Application application,
        ConfigurationT configuration
    ) {
        super(application);
        this.configuration = configuration;
        this.dependencies = dependencies;
    }

    @Override
    public final ConfigurationT getConfiguration() {
        return configuration;
    }
}
