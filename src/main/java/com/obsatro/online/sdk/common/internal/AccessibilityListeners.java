/*
 * Static helpers that wrap a TouchExplorationCallback in a new TouchExplorationListener, then
 * register or unregister it with the given AccessibilityManager and return the manager's boolean
 * result.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityListeners {
    
    public static boolean addListener(AccessibilityManager manager, TouchExplorationCallback listener) {
        return manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
    }
    
    public static boolean removeListener(AccessibilityManager manager, TouchExplorationCallback listener) {
        return manager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
    }
}
