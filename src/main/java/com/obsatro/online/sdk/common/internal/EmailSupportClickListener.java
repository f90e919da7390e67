/*
 * Click listener with two behaviours chosen by kind: a non-zero kind calls
 * LoginWebViewFragment.Companion.clearCookiesAndFinish on the target, and zero opens the main
 * activity of the email app category through a selector intent.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class EmailSupportClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final LoginWebViewFragment target;

    public EmailSupportClickListener(LoginWebViewFragment loginWebViewFragment, int i) {
        this.kind = i;
        this.target = loginWebViewFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.kind != 0) {
            LoginWebViewFragment loginWebViewFragment = this.target;
            LoginWebViewFragment.Companion.clearCookiesAndFinish(loginWebViewFragment);
            return;
        }
        LoginWebViewHiltFragment loginWebViewHiltFragment = this.target;
        Context context = loginWebViewHiltFragment.getContext();
        // A selector intent lets the system pick the app matching the email category instead of
        // naming one; nothing starts while the fragment has no context.
        Intent makeMainSelectorActivity = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_EMAIL");
        makeMainSelectorActivity.setFlags(1342177280);
        if (context != null) {
            context.startActivity(makeMainSelectorActivity);
        }
    }
}
