package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.tallerio.components.MyEditText;
import com.tallerio.myaccount.ChangePasswordFragment;
import com.tallerio.myaccount.MyAccountViewModel;

import java.util.Objects;

/**
 * Handles two buttons on the change-password screen; `action` picks which one this instance
 * serves.
 */
public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int action;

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
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // A failure while dispatching back is reported rather than thrown, so the
                    // click never propagates an exception.
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                int unusedOnSubmit = ChangePasswordFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChangePasswordBinding oldCheckBinding = fragment.binding;
                Intrinsics.checkNotNull(oldCheckBinding);
                // All three fields are checked on every click, even when an earlier one already
                // fails.
                boolean isOldValid = ((MyEditText) oldCheckBinding.oldPassword).validate();
                ChangePasswordBinding newCheckBinding = fragment.binding;
                Intrinsics.checkNotNull(newCheckBinding);
                boolean isNewValid = ((MyEditText) newCheckBinding.newPassword).validate();
                ChangePasswordBinding confirmCheckBinding = fragment.binding;
                Intrinsics.checkNotNull(confirmCheckBinding);
                boolean isConfirmValid = ((MyEditText) confirmCheckBinding.confirmPassword).validate();
                // Stays false unless all three fields are valid and the new text equals the
                // confirmation text; the old text is never compared.
                boolean passwordsMatch = false;
                if (isOldValid && isNewValid && isConfirmValid) {
                    ChangePasswordBinding newCompareBinding = fragment.binding;
                    Intrinsics.checkNotNull(newCompareBinding);
                    String newString = ((MyEditText) newCompareBinding.newPassword).getText();
                    ChangePasswordBinding confirmCompareBinding = fragment.binding;
                    Intrinsics.checkNotNull(confirmCompareBinding);
                    if (Intrinsics.areEqual(newString, ((MyEditText) confirmCompareBinding.confirmPassword).getText())) {
                        passwordsMatch = true;
                    }
                }
                // Invalid or mismatched input returns here with no request launched.
                if (passwordsMatch) {
                    MyAccountViewModel viewModel = (MyAccountViewModel) fragment.viewModelDelegate.getValue();
                    ChangePasswordBinding oldSubmitBinding = fragment.binding;
                    Intrinsics.checkNotNull(oldSubmitBinding);
                    String oldPassword = ((MyEditText) oldSubmitBinding.oldPassword).getText();
                    ChangePasswordBinding newSubmitBinding = fragment.binding;
                    Intrinsics.checkNotNull(newSubmitBinding);
                    String newPassword = ((MyEditText) newSubmitBinding.newPassword).getText();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(oldPassword, "old");
                    Intrinsics.checkNotNullParameter(newPassword, "new");
                    // The request with the old and new texts is launched first; the second launch
                    // hands the fragment to ChangePasswordViewCollector.
                    BuildersKt.launch$default(FragmentResultHelper.getViewModelScope(viewModel), null, new ChangePasswordCoroutine(viewModel, oldPassword, newPassword, null), 3);
                    BuildersKt.launch$default(ViewBindings2.getLifecycleScope(fragment), null, new ChangePasswordViewCollector(fragment, null), 3);
                    return;
                }
                return;
        }
    }
}
