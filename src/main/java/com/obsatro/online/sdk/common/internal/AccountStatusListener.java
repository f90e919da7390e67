package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.tallerio.myaccount.AccountDetailsFragment;

/**
 * Shared result callback for the account details screen. Mode 0 refreshes the details, and any
 * other mode signs out.
 */
public final class AccountStatusListener implements EventListener {
    public final AccountDetailsFragment fragment;
    public final int mode;

    @Override
    public final void onStatusChanged(Object data) {
        switch (mode) {
            case 0:
                {
                    // data must be an ActivityResult, or this cast throws ClassCastException.
                    ActivityResult result = (ActivityResult) data;
                    // -1 is the "result OK" code
                    if (result.resultCode == -1) {
                        fragment.refreshAccountDetails();
                    }
                    return;
                }
            default:
                {
                    ActivityResult result = (ActivityResult) data;
                    // Only a result code of -1 signs out. Any other result leaves the view and the
                    // button unchanged.
                    if (result.resultCode == -1) {
                        fragment.getViewModel().signOut();
                        // binding is read twice in this block, so the fragment's view binding must
                        // stay non-null until both reads are done.
                        FragmentAccountDetailsBinding binding = fragment.binding;
                        View viewWithoutLogin = binding.viewWithoutLoginV;
                        viewWithoutLogin.setVisibility(View.GONE);
                        FragmentAccountDetailsBinding currentBinding = fragment.binding;
                        currentBinding.signOutButton.setTextKey("accountDetails_signOut");
                    }
                    return;
                }
        }
    }

    public AccountStatusListener(AccountDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
