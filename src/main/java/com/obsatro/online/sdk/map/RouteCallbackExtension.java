/*
 * Adds or removes route click listeners one at a time, or removes all of them at once.
 * RouteSettings builds on it.
 */
package com.obsatro.online.sdk.map;

/**
 * Registers listeners of route clicks.
 */
public interface RouteCallbackExtension {
    void addOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener);

    void removeOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener);

    void removeOnRouteClickListeners();
}
