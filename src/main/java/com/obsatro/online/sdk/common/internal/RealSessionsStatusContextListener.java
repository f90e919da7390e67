/*
 * Injects the sessions-status activity once its context becomes available. The first call sets the
 * activity's injected flag and calls inject on its generated component; later calls see the flag
 * and do nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity;

public final class RealSessionsStatusContextListener implements OnContextAvailableListener {
  public final RealSessionsStatusHiltActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    RealSessionsStatusHiltActivity activity = this.activity;
    // The flag is set before injecting, so a repeated callback skips injection.
    if (!activity.injected) {
      activity.injected = true;
      RealSessionsStatusInjector injector = (RealSessionsStatusInjector) activity.generatedComponent();
      RealSessionsStatusActivity statusActivity = (RealSessionsStatusActivity) activity;
      injector.inject();
    }
  }

  public RealSessionsStatusContextListener(RealSessionsStatusHiltActivity activity) {
    this.activity = activity;
  }
}
