package com.obsatro.online.sdk.common.internal;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ActionCallback {
/**
 * Call on action requested.
 */
void onAction();
}
