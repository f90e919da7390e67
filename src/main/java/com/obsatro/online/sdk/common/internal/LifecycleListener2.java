package com.obsatro.online.sdk.common.internal;

/**
 * Told when the screen that an image request belongs to pauses, resumes or is destroyed.
 */
public interface LifecycleListener2 {
    void onPause();

    void onResume();

    void onDestroy();
}
