/*
 * Sends a click to one of two actions on the owning fragment, chosen by the kind fixed at
 * construction: kind 0 navigates back, and every other kind asks the fragment's controller to
 * refresh.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final HostFragment owner;

    public FragmentClickListener(HostFragment hostFragment, int i) {
        this.kind = i;
        this.owner = hostFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HostFragment hostFragment = this.owner;
                String str = HostFragment.TAG;
                dl2.h(hostFragment, "this$0");
                hostFragment.navigateBack();
                return;
            // Any kind other than 0 lands here, since the constructor does not check the value.
            default:
                ContentFragment contentFragment = this.owner;
                String str2 = HostFragment.TAG;
                dl2.h(contentFragment, "this$0");
                contentFragment.getController().refresh();
                return;
        }
    }
}
