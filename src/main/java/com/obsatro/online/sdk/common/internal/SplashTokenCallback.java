package com.obsatro.online.sdk.common.internal;

import com.tallerio.landingpage.SplashScreenViewModel;

public final class SplashTokenCallback implements TaskCompleteListener {
    public final SplashScreenViewModel viewModel;
    public final boolean resumeAfterSync;

    public SplashTokenCallback(SplashScreenViewModel viewModel, boolean resumeAfterSync) {
        this.viewModel = viewModel;
        this.resumeAfterSync = resumeAfterSync;
    }

    @Override
    public final void onComplete(TaskHandle task) {
        SplashScreenViewModel viewModel = this.viewModel;
        boolean resumeAfterSync = this.resumeAfterSync;
        // Nothing is launched for a failed task; only success reads the stored token and starts
        // the splash job with it.
        if (task.isSuccessful()) {
            String storedToken = viewModel.localStorage.preferences.getString("token_firebase", "");
            // An empty stored token is passed on as null.
            String token = !RuntimeChecks.areEqual(storedToken, "") ? storedToken : null;
            CoroutineLauncher.launch(FragmentResultHelper.viewModelScope(viewModel), null, new SplashTokenJob(viewModel, resumeAfterSync, task, token, null), 3);
        }
    }
}
