/*
 * Keeps the object an activity uses as its component inside a ViewModel, so it survives activity
 * re-creation. generatedComponent asks a ViewModelProvider scoped to the activity for a
 * ViewModelHolder and caches its listener under double-checked locking. When that ViewModel is
 * cleared, the holder looks up a token through an entry point and dispatches onCleared to it as a
 * RetainedLifecycle.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class LazyViewModelHolder implements GeneratedComponentManager {
    public final ViewModelProvider provider;

    public final Object lock = new Object();
    public volatile Listener viewModelHolder;

    public LazyViewModelHolder(ComponentActivity componentActivity) {
        // The provider uses the activity's ViewModelStore and creates holders through
        // ViewModelFactory2.
        this.provider = new ViewModelProvider(componentActivity, new ViewModelFactory2(componentActivity));
    }

    @Override
    public final Object generatedComponent() {
        if (viewModelHolder == null) {
            synchronized (lock) {
                if (viewModelHolder == null) {
                    // The same store returns the same ViewModelHolder on repeated calls, so the
                    // cached listener is the one kept across re-creation.
                    viewModelHolder = provider.get(ViewModelHolder.class).listener;
                }
            }
        }
        return viewModelHolder;
    }

    public static final class ViewModelHolder extends ViewModelBase {
        public final Listener listener;

        public ViewModelHolder(Listener listener) {
            this.listener = listener;
        }

        @Override
        public final void onCleared() {
            // The base class's cleanup runs first, then the retained lifecycle gets its onCleared
            // dispatch; a token that is not a RetainedLifecycle throws ClassCastException.
            super.onCleared();
            ViewModelComponentEntryPoint retainedComponent =
                (ViewModelComponentEntryPoint) BundleUtils.entryPoint(listener, ViewModelComponentEntryPoint.class);
            ((RetainedLifecycle) retainedComponent.getToken()).dispatchOnCleared();
        }
    }

    public interface ViewModelFactoryEntryPoint {
        CallbackMarker getFactory();
    }

    public interface ViewModelComponentEntryPoint {
        Token getToken();
    }
}
