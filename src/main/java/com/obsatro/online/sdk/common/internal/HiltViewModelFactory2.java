/*
 * Creates Hilt ViewModels by building a view-model component for each request. It fills the shared
 * component builder with the state handle and a new lifecycle, reads the map of providers keyed by
 * class name, and returns the matching model. The model clears that lifecycle when it is closed.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Map;
import java.util.Objects;

public final class HiltViewModelFactory2 extends androidx.lifecycle.a {
    public final ComponentBuilder factory;

    public HiltViewModelFactory2(ComponentBuilder factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final <T extends BaseViewModel> T c(String key, Class<T> modelClass, StateHandle extras) {
        // A new lifecycle per request; the model clears it when it closes.
        ClearableLifecycle handle = new ClearableLifecycle();

        AppComponentBuilder builder = (AppComponentBuilder) this.factory;
        Objects.requireNonNull(builder);
        Objects.requireNonNull(extras);
        // The shared builder is overwritten on each call before the component is built from it.
        builder.stateHandle = extras;
        builder.lifecycle = handle;
        ViewModelMapHolder.MapEntryPoint entryPoint = (ViewModelMapHolder.MapEntryPoint) com.obsatro.online.sdk.common.internal.BundleUtils.getEntryPoint(new GeneratedViewModelComponent(builder.rootComponent, builder.retainedComponent), ViewModelMapHolder.MapEntryPoint.class);
        Map viewModelProviderMap = entryPoint.getViewModelMap();

        // Lookup uses the fully qualified class name; with no provider registered, an
        // IllegalStateException is thrown.
        InstanceProvider<BaseViewModel> viewModelProvider = (InstanceProvider) viewModelProviderMap.get(modelClass.getName());
        if (viewModelProvider == null) {
            throw new IllegalStateException(new StringBuilder("Expected the @HiltViewModel-annotated class '")
                    .append(modelClass.getName())
                    .append("' to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    .toString());
        } else {
            BaseViewModel tViewModel = viewModelProvider.get();
            // Ties the lifecycle's clear to the model's close.
            tViewModel.addCloseable(handle::clear);
            return (T) tViewModel;
        }
    }
}
