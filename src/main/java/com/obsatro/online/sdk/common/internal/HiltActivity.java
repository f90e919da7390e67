package com.obsatro.online.sdk.common.internal;

public abstract class HiltActivity extends androidx.appcompat.app.c implements GeneratedComponentManager {
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivity() {
        // Registered in the constructor so injection runs through the context-available callback
        // before onCreate.
        addOnContextAvailableListener(new ActivityInjector4(this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a recheck under componentLock create the holder only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.l.b getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
