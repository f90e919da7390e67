/*
 * Handles two clicks on the phone login screen, chosen by the action code: 0 finishes the hosting
 * activity, and any other code submits the entered phone number. Submission reads the country code
 * and number from the binding, moves the view model's state from oldSource to newSource, then
 * starts a send job in the view model's scope and a follow-up coroutine in the fragment's
 * lifecycle scope.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tallerio.components.MyPhoneNumber;
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen; every other value sends the number.
     */
    public final int action;
    public final PhoneLoginFragment currentState;

    public LoginClickListener(PhoneLoginFragment fragment, int action) {
        this.action = action;
        this.currentState = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0: {
                Fragment fragment = this.currentState;
                NullSafety.checkParameterNotNull(fragment, "this$0");
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, so the click does nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                PhoneLoginFragment fragment = this.currentState;
                NullSafety.checkParameterNotNull(fragment, "this$0");
                // The view model is resolved lazily on first use.
                LoginWebViewModel viewModel = (LoginWebViewModel) fragment.viewModelLazy.getValue();
                PhoneLoginBinding binding = fragment.binding;
                NullSafety.checkNotNull(binding);
                String countryCode = ((MyPhoneNumber) binding.phoneNumber).getCountryCode();
                PhoneLoginBinding numberBinding = fragment.binding;
                NullSafety.checkNotNull(numberBinding);
                String number = ((MyPhoneNumber) numberBinding.phoneNumber).getNumber();
                // Detaching before attaching keeps state from being fed by both sources at once,
                // and the switch happens before either coroutine starts.
                viewModel.state.detach(viewModel.oldSource);
                viewModel.state.attach(viewModel.newSource);
                // The send job lives in viewModelScope, while the fragment coroutine ends with the
                // fragment's lifecycle.
                CoroutineLauncher.launch(FragmentResultHelper.viewModelScope(viewModel), null, new SendPhoneNumberJob(viewModel, countryCode, number, null), 3);
                CoroutineLauncher.launch(ViewBindings2.lifecycleScope(fragment), null, new PhoneNumberSendCoroutine(fragment, null), 3);
                return;
            }
        }
    }
}
