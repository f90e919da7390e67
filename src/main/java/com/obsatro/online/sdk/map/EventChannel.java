package com.obsatro.online.sdk.map;

/**
 * Where listeners register for events of one kind.
 */
public interface EventChannel<L> {
    void register(L listener);

    void unregister(L listener);
}
