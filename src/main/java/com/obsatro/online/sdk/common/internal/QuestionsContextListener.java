/*
 * Injects the questions activity once, when its context becomes available, using the host's
 * generated component. The injected flag lives on the host, so it is shared with any other
 * injection path that checks it, and a repeated callback does nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.questions.QuestionsActivity;

public final class QuestionsContextListener implements OnContextAvailableListener {

    public final QuestionsHiltActivity host;

    public QuestionsContextListener(QuestionsHiltActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        QuestionsHiltActivity activityHost = this.host;
        if (!activityHost.injected) {
            activityHost.injected = true;
            QuestionsActivity_GeneratedInjector injector = (QuestionsActivity_GeneratedInjector) activityHost.generatedComponent();
            // Fails fast if the host is not the questions screen
            QuestionsActivity activity = (QuestionsActivity) activityHost;
            injector.inject();
        }
    }
}
