package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered listeners; the list is also the lock that guards it.
 */
public class CallbackRegistry {
    public final List<ListenerRegistration> callbacks = new ArrayList<>();
}
