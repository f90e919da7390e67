/*
 * Handles clicks on a payment method screen and picks its reaction from an integer code fixed at
 * construction. Codes 0 and 2 go back through the host activity's back dispatcher, code 1 opens an
 * info dialog, and every other code hides the soft keyboard. The dialog's button reuses this class
 * with code 3, which falls into the default branch, so one type serves both the trigger and the
 * dialog's button.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tallerio.wallet.paymentmethod.PaymentMethodFragment;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; all values outside 0 to 2 behave the same way.
     */
    public final int clickAction;
    public final PaymentMethodFragment fragment;

    public ClickListener(PaymentMethodFragment paymentMethodFragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = paymentMethodFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.clickAction) {
            case 0: {
                // navigate back
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                // A fragment that is not attached has no activity, and then the click does
                // nothing.
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        // Failures while dispatching back are recorded and swallowed, so the click
                        // itself never throws.
                        CrashReporter.getInstance().recordException(e);
                    }
                }
                return;
            }
            case 1: {
                // info dialog whose button hides the soft keyboard
                PaymentMethodFragment fragment = this.fragment;
                // The message is looked up by key from the fragment's label provider at click
                // time, so it reflects the labels current when the user taps.
                DialogHelper.INSTANCE.showInfoDialog(fragment.getContext(),
                        fragment.getLabelProvider().getLabel("paymentMethods_addNewCreditCardInfo"),
                        new ClickListener(fragment, 3));
                return;
            }
            case 2: {
                // navigate back
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
                return;
            }
            default:
                Fragment fragment = this.fragment;
                KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
                FragmentActivity activity = fragment.getActivity();
                // The activity is null when the fragment is detached, and it is passed unchecked
                // to the keyboard helper.
                keyboardUtils.hideSoftKeyboard(activity);
                return;
        }
    }
}
