/*
 * Forwards Glide lifecycle events (start, stop, destroy) to every target in a weakly held set.
 */
package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRegistry implements LifecycleListener {
  /**
   * Keys are held weakly, so a target drops out of the set once nothing else references it.
   */
  public final Set<Target<?>> lifecycleListeners =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override
  public final void onStop() {
    // Iterating a snapshot copy lets targets add or remove entries during the callbacks without a
    // ConcurrentModificationException.
    for (Target<?> listener : Util.getSnapshot(lifecycleListeners)) {
      listener.onStop();
    }
  }

  @Override
  public final void onStart() {
    for (Target<?> listener : Util.getSnapshot(lifecycleListeners)) {
      listener.onStart();
    }
  }


  @Override
  public final void onDestroy() {
    for (Target<?> listener : Util.getSnapshot(lifecycleListeners)) {
      listener.onDestroy();
    }
  }
}
