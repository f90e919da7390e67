package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.tallerio.components.MyEditText;
import com.tallerio.components.MyPhoneNumber;
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel;
import com.tallerio.myaccount.login_create_account.ForgotPasswordFragment;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int index;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordClickListener(ForgotPasswordFragment forgotPasswordFragment, int index) {
        this.index = index;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                Fragment fragment = this.fragment;
                int initialValue = ForgotPasswordFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        ErrorReporter reporter = ErrorReporter.getInstance();
                        reporter.recordError(e);
                    }
                }
                return;
            default:
                ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                int initialValue1 = ForgotPasswordFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "");
                if (UserResolver.isFlagEnabled(107)) {
                    CreateAccountViewModel viewModel = forgotPasswordFragment.getViewModel();
                    AddressFormBinding2 binding = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String countryCode = ((MyPhoneNumber) binding.state).getCountryCode();
                    AddressFormBinding2 binding2 = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    viewModel.setRecoveryContact(null, countryCode, ((MyPhoneNumber) binding2.state).getNumber());
                } else {
                    CreateAccountViewModel viewModel2 = forgotPasswordFragment.getViewModel();
                    AddressFormBinding2 binding3 = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    viewModel2.setRecoveryContact(((MyEditText) binding3.city).getValue(), null, null);
                }
                forgotPasswordFragment.requestJob = (ExceptionReportingJob) CoroutineLauncher.launch(ViewBindings2.lifecycleScopeOf(forgotPasswordFragment), null, new ForgotPasswordRequestTask(forgotPasswordFragment, null), 3);
        }
    }
}
