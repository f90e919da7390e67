/*
 * Click handler for the phone-number change screen, where kind selects the action: 0 navigates
 * back and any other value submits the entered number. Submission compares the number and country
 * code in the fragment's binding with the current user held by the view model. If both match, it
 * only shows a message. Otherwise it asks the view model to change the number and starts a
 * coroutine in the fragment's lifecycle scope that collects the result.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.tallerio.api.model.User;
import com.tallerio.myaccount.ChangePhoneNumberFragment;
import com.tallerio.myaccount.MyAccountViewModel;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PhoneNumberClickListener implements View.OnClickListener {

    /**
     * Only 0 is tested; every other value takes the submit path.
     */
    public final int kind; // 0, 1
    public final ChangePhoneNumberFragment fragment;

    public PhoneNumberClickListener(ChangePhoneNumberFragment changePhoneNumberFragment, int kind) {
        this.kind = kind;
        this.fragment = changePhoneNumberFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Navigates back; failures are only reported
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Exceptions from the back dispatch are recorded in Crashlytics instead of
                    // being thrown, so a failed back press does not crash the click.
                    try {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return;
            }
            default: {
                ChangePhoneNumberFragment fragment = this.fragment;
                String phoneNumber = fragment.binding.getPhoneNumber().getNumber();
                User user = (User) fragment.getViewModel().getUser().getValue();
                // Same number and country code as the current user: only show a message
                if (Objects.equals(phoneNumber, user != null ? user.getPhoneNumber() : null)) {
                    String countryCode = fragment.binding.getPhoneNumber().getCountryCode();
                    User currentUser = (User) fragment.getViewModel().getUser().getValue();
                    // Both parts must match: for example, number 5551234 with code +44 against a
                    // user holding 5551234 and +1 falls through and is submitted.
                    if (Objects.equals(countryCode, currentUser != null ? currentUser.getCountryCode() : null)) {
                        FragmentActivity activity = fragment.requireActivity();
                        String message = fragment.getViewModel().getLabel("changeEmail_phoneNumberIsTheSame");
                        if (activity != null) {
                            Analytics.INSTANCE.showToast(activity, message);
                        }
                        return;
                    }
                }
                MyAccountViewModel model = fragment.getViewModel();
                String countryCode = fragment.binding.getPhoneNumber().getCountryCode();
                String number = fragment.binding.getPhoneNumber().getNumber();
                // The pair holds the country code first, then the number.
                model.changePhoneNumber(new Pair<>(countryCode, number));
                // Launched after the change request; the lifecycle scope cancels collection when
                // the fragment's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                        @Override
                        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                            return new ChangePhoneNumberViewCollector(fragment).collect(continuation);
                        }
                    });
                return;
            }
        }
    }
}
