package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tallerio.gocharge.databinding.FragmentAccountDetailsBinding;
import com.tallerio.myaccount.AccountDetailsFragment;

/**
 * Shared result callback for the account details screen. Mode 0 refreshes the details, and any
 * other mode shows the signed-in account after the web sign-in.
 */
public final class AccountStatusListener implements ActivityResultCallback<ActivityResult> {
    public final AccountDetailsFragment fragment;
    public final int mode;

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (mode) {
            case 0:
                {
                    // -1 is the "result OK" code
                    if (result.getResultCode() == -1) {
                        fragment.refreshAccountDetails();
                    }
                    return;
                }
            default:
                {
                    // Only a result code of -1 (signed in) changes the screen. Any other result
                    // leaves the view and the button unchanged.
                    if (result.getResultCode() == -1) {
                        fragment.getViewModel().refreshUser();
                        // binding is read twice in this block, so the fragment's view binding must
                        // stay non-null until both reads are done.
                        FragmentAccountDetailsBinding binding = fragment.binding;
                        View viewWithoutLogin = binding.viewWithoutLoginV;
                        viewWithoutLogin.setVisibility(View.GONE);
                        FragmentAccountDetailsBinding currentBinding = fragment.binding;
                        currentBinding.signOutButton.applyTranslateKey("accountDetails_signOut");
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
