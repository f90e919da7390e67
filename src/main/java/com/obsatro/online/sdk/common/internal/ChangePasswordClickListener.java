/*
 * Handles clicks on the change-password screen, with one listener class serving two buttons
 * through the action code fixed at construction. Action 0 asks the fragment's activity to perform
 * a back navigation, and any exception is reported to Crashlytics instead of escaping the click.
 * Any other action reads the three password fields from the fragment's view binding. Only when all
 * three fields pass their own validation and the new and repeated entries are equal does it start
 * the password change in the view model and a collector in the fragment's lifecycle scope.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.tallerio.myaccount.ChangePasswordFragment;
import com.tallerio.myaccount.MyAccountViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tallerio.gocharge.databinding.FragmentChangePasswordBinding;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChangePasswordClickListener implements View.OnClickListener {

    /**
     * Fixed per instance, so one listener object only ever takes one of the two branches in
     * onClick.
     */
    public final int action;

    /**
     * The screen whose activity, binding and view model every click reads; the listener holds a
     * strong reference to it.
     */
    public final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChangePasswordFragment fragment = this.fragment;
        // 0 navigates back, any other value submits the password change
        switch (this.action) {
            case 0:
                int unusedOnBack = ChangePasswordFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no attached activity the click does nothing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Any exception thrown while dispatching back is recorded with Crashlytics and
                    // swallowed, so a failing back press does not crash the click.
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                int unusedOnSubmit = ChangePasswordFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The binding is null-checked before every use, so a click that arrives after the
                // view binding is gone throws here instead of continuing.
                FragmentChangePasswordBinding oldCheckBinding = fragment.getBinding();
                Intrinsics.checkNotNull(oldCheckBinding);
                // All three isValid calls run before the results are combined, so every field is
                // checked on each click even when an earlier one fails.
                boolean isOldValid = oldCheckBinding.oldPasswordEt.isValid();
                FragmentChangePasswordBinding newCheckBinding = fragment.getBinding();
                Intrinsics.checkNotNull(newCheckBinding);
                boolean isNewValid = newCheckBinding.newPasswordEt.isValid();
                FragmentChangePasswordBinding confirmCheckBinding = fragment.getBinding();
                Intrinsics.checkNotNull(confirmCheckBinding);
                boolean isConfirmValid = confirmCheckBinding.repaetPasswordEt.isValid();
                boolean passwordsMatch = false;
                if (isOldValid && isNewValid && isConfirmValid) {
                    FragmentChangePasswordBinding newCompareBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(newCompareBinding);
                    String newString = newCompareBinding.newPasswordEt.getInputText();
                    FragmentChangePasswordBinding confirmCompareBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(confirmCompareBinding);
                    // Only equal texts allow a submit; for example, a new entry "abc" with a
                    // repeat of "abd" leaves passwordsMatch false and nothing is sent.
                    if (Intrinsics.areEqual(newString, confirmCompareBinding.repaetPasswordEt.getInputText())) {
                        passwordsMatch = true;
                    }
                }
                if (passwordsMatch) {
                    MyAccountViewModel viewModel = fragment.getViewModel();
                    FragmentChangePasswordBinding oldSubmitBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(oldSubmitBinding);
                    String oldPassword = oldSubmitBinding.oldPasswordEt.getInputText();
                    FragmentChangePasswordBinding newSubmitBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(newSubmitBinding);
                    String newPassword = newSubmitBinding.newPasswordEt.getInputText();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(oldPassword, "old");
                    Intrinsics.checkNotNullParameter(newPassword, "new");
                    // The change runs in the view model's scope, so it is tied to the view model's
                    // lifetime rather than to the fragment's view; the checks above make sure it
                    // receives non-null old and new passwords.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordCoroutine(viewModel, oldPassword, newPassword));
                    // The collector runs in the fragment's lifecycle scope and is cancelled when
                    // the fragment is destroyed; it is launched on every successful submit, so
                    // repeated submits start further collectors.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordViewCollector(fragment));
                    return;
                }
                // Invalid or mismatched input ends the click with no request and no feedback from
                // this listener.
                return;
        }
    }
}
