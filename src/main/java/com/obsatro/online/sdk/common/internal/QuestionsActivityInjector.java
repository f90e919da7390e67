package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.questions.QuestionsActivity;

/**
 * Runs the host activity's one-time injection once a context is attached.
 */
public final class QuestionsActivityInjector implements OnContextAvailableListener {

    public final InjectableActivity4 host;

    public QuestionsActivityInjector(InjectableActivity4 host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity4 activityHost = this.host;
        // The flag lives on the host, so repeated attach calls inject only once.
        if (!activityHost.injected) {
            activityHost.injected = true;
            ActivityInjector3 injector = (ActivityInjector3) activityHost.generatedComponent();
            // Fails fast if the host is not the questions screen
            QuestionsActivity activity = (QuestionsActivity) activityHost;
            injector.inject();
        }
    }
}
