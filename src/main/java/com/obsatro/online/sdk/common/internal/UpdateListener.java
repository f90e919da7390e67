/*
 * A callback with a single method. onUpdate takes no arguments and returns nothing, so the
 * implementer must fetch any changed data itself.
 */
package com.obsatro.online.sdk.common.internal;

public interface UpdateListener {
    void onUpdate();
}
