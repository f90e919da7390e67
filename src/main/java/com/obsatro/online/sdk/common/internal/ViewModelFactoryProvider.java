/*
 * Holds an application and a tag and hands itself to new ProviderTask instances, which back either
 * a model factory or an observable provider.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;

public final class ViewModelFactoryProvider {
    public final Application application;
    public final String tag;

    public ViewModelFactoryProvider(Application application, String str) {
        this.application = application;
        this.tag = str;
    }

    public final ModelFactory createFactory(ProviderModel providerModel) {
        // Passes 1 to both ProviderTask and TaskFactory, whereas the observable path below passes
        // 0 to ProviderTask.
        return new TaskFactory(new ProviderTask(this, providerModel, 1), 1);
    }

    public final <T extends ProviderModel> AbstractObservable<T> createViewModelProvider(ModelLoader<T> modelLoader) {
        // Each call builds a new task, so repeated calls return separate observables.
        return AbstractObservable.fromTask(new ProviderTask(this, modelLoader, 0));
    }
}
