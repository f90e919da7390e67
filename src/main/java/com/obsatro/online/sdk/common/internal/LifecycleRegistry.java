package com.obsatro.online.sdk.common.internal;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRegistry implements LifecycleCallbacks {
  /**
   * Weak keys let targets be collected without unregistering. Entries can therefore disappear at
   * any garbage collection.
   */
  public final Set<TrackedTarget<?>> lifecycleListeners =
      Collections.newSetFromMap(new WeakHashMap<TrackedTarget<?>, Boolean>());

  @Override
  public final void onStop() {
    for (TrackedTarget<?> listener : CollectionUtils2.copyOf(lifecycleListeners)) {
      listener.onStop();
    }
  }

  @Override
  public final void onStart() {
    for (TrackedTarget<?> listener : CollectionUtils2.copyOf(lifecycleListeners)) {
      listener.onStart();
    }
  }


  @Override
  public final void onDestroy() {
    for (TrackedTarget<?> listener : CollectionUtils2.copyOf(lifecycleListeners)) {
      listener.onDestroy();
    }
  }
}
