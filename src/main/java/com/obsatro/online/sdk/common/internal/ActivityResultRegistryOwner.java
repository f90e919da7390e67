/*
 * Interface for objects that supply an activity result registry.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
