/*
 * Firebase messaging service base that lazily builds a single Hilt ServiceComponentManager and
 * uses its component to inject the MyFirebaseMessagingService subclass on creation.
 */
package com.obsatro.online.sdk.common.internal;

import com.tallerio.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field makes concurrent first calls share one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection runs before super.onCreate, and the flag limits it to once per instance; the
        // cast requires the instance to be a MyFirebaseMessagingService.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).injectMyFirebaseMessagingService((MyFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
