/*
 * Completion listener that, when its task succeeds, passes the task, the resumeAfterSync flag and
 * the token previously saved under "token_firebase" to launchSendFirebaseData.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tallerio.landingpage.SplashScreenViewModel;

public final class SplashTokenCallback implements OnCompleteListener<String> {
    public final SplashScreenViewModel viewModel;
    public final boolean resumeAfterSync;

    public SplashTokenCallback(SplashScreenViewModel viewModel, boolean resumeAfterSync) {
        this.viewModel = viewModel;
        this.resumeAfterSync = resumeAfterSync;
    }

    @Override
    public final void onComplete(Task<String> task) {
        SplashScreenViewModel viewModel = this.viewModel;
        boolean resumeAfterSync = this.resumeAfterSync;
        // A failed or cancelled task is ignored and nothing is sent.
        if (task.isSuccessful()) {
            String storedToken = viewModel.getPreferences().getPrefs().getString("token_firebase", "");
            // An empty stored token is passed on as null.
            String token = !"".equals(storedToken) ? storedToken : null;
            // The task itself travels along, so the callee can see the new result beside the
            // stored one.
            SendTokenToServerContinuationKt.launchSendFirebaseData(viewModel, resumeAfterSync, task, token);
        }
    }
}
