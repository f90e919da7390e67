/*
 * Keeps the current Activity behind a weak reference in one shared instance, so holding it here
 * never stops the Activity from being garbage-collected.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class ActivityHolder {

  public static final ActivityHolder INSTANCE = new ActivityHolder();

  /**
   * Set directly by callers. It is null until the first assignment, and getActivity treats that
   * the same as a cleared reference.
   */
  public WeakReference<Activity> mActivityRef;

  @Nullable
  public final Activity getActivity() {
    WeakReference<Activity> weakReference = this.mActivityRef;
    if (weakReference != null) {
      Activity activity = weakReference.get();
      if (activity != null) {
        return activity;
      }
    }
    return null;
  }

}
