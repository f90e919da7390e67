/*
 * Base for an entry kept in a CallbackRegistry's callbacks collection. value starts as Boolean
 * true and disposed as false, and subclasses supply deliver and discard.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ListenerRegistration {
    public final CallbackRegistry registry;
    public Object value;
    public boolean disposed;

    public ListenerRegistration(CallbackRegistry registry) {
        this.registry = registry;
        this.value = Boolean.valueOf(true);
        this.disposed = false;
    }

    public final void unregister() {
        CallbackRegistry registry = this.registry;
        synchronized(this) {
            this.value = null;
        }

        // Removal locks on the registry's callbacks collection itself, after value has been
        // cleared under this object's own lock.
        Object lock = registry.callbacks;
        synchronized(lock) {
            registry.callbacks.remove(this);
        }
    }

    public abstract void deliver();

    public abstract void discard();

}
