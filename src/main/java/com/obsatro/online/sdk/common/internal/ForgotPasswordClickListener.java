/*
 * Handles clicks on a forgot-password screen, choosing the action from an index fixed at
 * construction. Index 0 asks the host activity to perform a back press. Any other index stores the
 * entered recovery contact in the view model, then launches the reset request as a coroutine in
 * the fragment's lifecycle scope. For a non-zero click the fragment must still return a binding,
 * because the binding is read with non-null checks.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.tallerio.myaccount.login_create_account.CreateAccountViewModel;
import com.tallerio.myaccount.login_create_account.ForgotPasswordFragment;
import com.tallerio.gocharge.databinding.FragmentForgotPasswordBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    /**
     * Selects the action; only 0 is treated specially, and every other value sends the request.
     */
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
                // With no attached activity the click does nothing.
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                        reporter.recordException(e);
                    }
                }
                return;
            default:
                ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                int initialValue1 = ForgotPasswordFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "");
                // When feature 107 is on, the phone field's country code and number are sent with
                // a null email; otherwise only the email text is sent.
                if (PreferenceUtils.hasFeature(107)) {
                    CreateAccountViewModel viewModel = forgotPasswordFragment.getViewModel();
                    FragmentForgotPasswordBinding binding = forgotPasswordFragment.getBinding();
                    // Throws when getBinding() returns null.
                    Intrinsics.checkNotNull(binding);
                    String countryCode = binding.phoneNumberEt.getCountryCode();
                    FragmentForgotPasswordBinding binding2 = forgotPasswordFragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    viewModel.setRecoveryContact(null, countryCode, binding2.phoneNumberEt.getNumber());
                } else {
                    CreateAccountViewModel viewModel2 = forgotPasswordFragment.getViewModel();
                    FragmentForgotPasswordBinding binding3 = forgotPasswordFragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    viewModel2.setRecoveryContact(binding3.emailEt.getInputText(), null, null);
                }
                // Runs after setRecoveryContact, so the launched task starts only once the view
                // model holds the new contact; the returned job is handed to the fragment.
                forgotPasswordFragment.setRequestJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(forgotPasswordFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForgotPasswordRequestTask(forgotPasswordFragment)));
        }
    }
}
