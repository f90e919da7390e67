/*
 * Handles clicks on the MB reference top-up screen, with one listener instance per button and the
 * integer given at construction choosing the branch in onClick. Each branch reads the shared
 * fragment's view binding, view model and host activity at click time rather than holding them.
 * Two branches copy a displayed value to the clipboard and confirm it with a localized toast. One
 * composes the entity, reference and amount into a message that is sent by SMS while a validation
 * job starts, and one swaps two layouts. The remaining branches work through the host activity's
 * back-press dispatcher.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallerio.wallet.WalletViewModel;

import java.util.Objects;

/**
 * Click handler shared by the buttons of the MB reference top-up screen; {@code action} selects the behaviour.
 */
public final class EntityActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 each have their own case, and any other value,
     * negatives included, runs the default branch.
     */
    public final int action;
    /**
     * Fragment whose binding, view model and activity are looked up afresh on every click rather
     * than captured at construction.
     */
    public final WalletTopupMbReferenceFragment fragment;

    /**
     * Arguments arrive as fragment then action, the reverse of the field order; several instances
     * may share one fragment and differ only in action.
     */
    public EntityActionClickListener(WalletTopupMbReferenceFragment walletTopupMbReferenceFragment, int i) {
        this.action = i;
        this.fragment = walletTopupMbReferenceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Fragment fragment = this.fragment;
                int i = WalletTopupMbReferenceFragment.CLASS_FLAG;
                dl2.h(fragment, "this$0");
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Any exception while obtaining or using the dispatcher is reported to
                    // ErrorReporter and swallowed, so the click handler returns normally.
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
                }
                return;
            case 1:
                WalletTopupMbReferenceFragment walletTopupMbReferenceFragment = this.fragment;
                int i2 = WalletTopupMbReferenceFragment.CLASS_FLAG;
                dl2.h(walletTopupMbReferenceFragment, "this$0");
                // The clipboard is looked up only when the activity is non-null; if no clipboard
                // service is found the copy is skipped, but the toast below still shows.
                Activity activityRequireActivity = walletTopupMbReferenceFragment.requireActivity();
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding = walletTopupMbReferenceFragment.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding);
                String string = fragmentWalletTopupMbReferenceBinding.entityTv.getText().toString();
                dl2.h(string, "text");
                ClipboardManager clipboardManager = activityRequireActivity != null ? (ClipboardManager) activityRequireActivity.getSystemService("clipboard") : null;
                // Both copy branches label the clip "entity", including the reference copy in the
                // next case.
                ClipData clipDataNewPlainText = ClipData.newPlainText("entity", string);
                dl2.g(clipDataNewPlainText, "newPlainText(\"entity\", text)");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipDataNewPlainText);
                }
                FragmentActivity hostActivityRequireActivity = walletTopupMbReferenceFragment.requireActivity();
                // Toast text comes from the view model's localize with key general_copied, so it
                // follows the current language.
                String strLocalize = walletTopupMbReferenceFragment.getViewModel().localize("general_copied");
                if (hostActivityRequireActivity != null) {
                    DialogUtils.INSTANCE.showToast(hostActivityRequireActivity, strLocalize);
                    return;
                }
                return;
            case 2:
                WalletTopupMbReferenceFragment walletTopupMbReferenceFragment2 = this.fragment;
                int i3 = WalletTopupMbReferenceFragment.CLASS_FLAG;
                dl2.h(walletTopupMbReferenceFragment2, "this$0");
                Activity activityRequireActivity2 = walletTopupMbReferenceFragment2.requireActivity();
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding2 = walletTopupMbReferenceFragment2.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding2);
                // Same steps as the entity copy, reading referenceTv instead of entityTv.
                String string2 = fragmentWalletTopupMbReferenceBinding2.referenceTv.getText().toString();
                dl2.h(string2, "text");
                ClipboardManager clipboardManager2 = activityRequireActivity2 != null ? (ClipboardManager) activityRequireActivity2.getSystemService("clipboard") : null;
                ClipData clipDataNewPlainText2 = ClipData.newPlainText("entity", string2);
                dl2.g(clipDataNewPlainText2, "newPlainText(\"entity\", text)");
                if (clipboardManager2 != null) {
                    clipboardManager2.setPrimaryClip(clipDataNewPlainText2);
                }
                FragmentActivity hostActivityRequireActivity2 = walletTopupMbReferenceFragment2.requireActivity();
                String strLocalize2 = walletTopupMbReferenceFragment2.getViewModel().localize("general_copied");
                if (hostActivityRequireActivity2 != null) {
                    DialogUtils.INSTANCE.showToast(hostActivityRequireActivity2, strLocalize2);
                    return;
                }
                return;
            case 3:
                WalletTopupMbReferenceFragment walletTopupMbReferenceFragment3 = this.fragment;
                int i4 = WalletTopupMbReferenceFragment.CLASS_FLAG;
                dl2.h(walletTopupMbReferenceFragment3, "this$0");
                // Builds one line per field with localized labels; for example labels Entity,
                // Reference and Amount with texts 12345, 987654321 and 10.00 give "Entity:
                // 12345\nReference: 987654321\nAmount: 10.00", with no trailing newline.
                String strLocalize3 = walletTopupMbReferenceFragment3.getViewModel().localize("mbReference_entity");
                String strLocalize4 = walletTopupMbReferenceFragment3.getViewModel().localize("mbReference_reference");
                String strLocalize5 = walletTopupMbReferenceFragment3.getViewModel().localize("mbReference_amount");
                StringBuilder sbR = StringBuilders.joined(strLocalize3, ": ");
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding3 = walletTopupMbReferenceFragment3.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding3);
                StringBuilder sbEntity = sbR.append((Object) fragmentWalletTopupMbReferenceBinding3.entityTv.getText()).append('\n').append(strLocalize4).append(": ");
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding4 = walletTopupMbReferenceFragment3.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding4);
                StringBuilder sbReference = sbEntity.append((Object) fragmentWalletTopupMbReferenceBinding4.referenceTv.getText()).append('\n').append(strLocalize5).append(": ");
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding5 = walletTopupMbReferenceFragment3.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding5);
                String message = sbReference.append((Object) fragmentWalletTopupMbReferenceBinding5.amountTv.getText()).toString();
                WalletViewModel viewModel = walletTopupMbReferenceFragment3.getViewModel();
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding8 = walletTopupMbReferenceFragment3.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding8);
                // Country code and number are taken from the phone input as entered; nothing here
                // checks them before the SMS task is created.
                String countryCode = fragmentWalletTopupMbReferenceBinding8.phoneInput.getCountryCode();
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding9 = walletTopupMbReferenceFragment3.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding9);
                String phoneNumber = fragmentWalletTopupMbReferenceBinding9.phoneInput.getPhoneNumber();
                // Throws NullPointerException when the fragment has no view model, before either
                // task is launched.
                Objects.requireNonNull(viewModel);
                dl2.h(message, "message");
                // Sends the reference details by SMS from the view model's scope
                oy0.I0(ViewModelScopes.of(viewModel), null, new SendSmsTask(viewModel, countryCode, phoneNumber, message, null), 3);
                // Validation starts right after the SMS task, but in the fragment's lifecycle
                // scope rather than the view model's; its handle is stored in validationJob,
                // overwriting any previous handle.
                walletTopupMbReferenceFragment3.validationJob = (ChargersJob) oy0.I0(ViewBindings2.getLifecycleScope(walletTopupMbReferenceFragment3), null, new ReferenceValidationTask(walletTopupMbReferenceFragment3, null), 3);
                return;
            case 4:
                WalletTopupMbReferenceFragment walletTopupMbReferenceFragment4 = this.fragment;
                int i5 = WalletTopupMbReferenceFragment.CLASS_FLAG;
                dl2.h(walletTopupMbReferenceFragment4, "this$0");
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding6 = walletTopupMbReferenceFragment4.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding6);
                View linearLayout = fragmentWalletTopupMbReferenceBinding6.contentSendSmsLl;
                dl2.g(linearLayout, "binding.contentSendSmsLl");
                // 0 is View.VISIBLE and 8 is View.GONE, so the send-SMS layout appears and the
                // try-send layout is removed from layout entirely.
                linearLayout.setVisibility(0);
                FragmentWalletTopupMbReferenceBinding fragmentWalletTopupMbReferenceBinding7 = walletTopupMbReferenceFragment4.binding;
                dl2.e(fragmentWalletTopupMbReferenceBinding7);
                View linearLayout2 = fragmentWalletTopupMbReferenceBinding7.contentTrySendSmsLl;
                dl2.g(linearLayout2, "binding.contentTrySendSmsLl");
                linearLayout2.setVisibility(8);
                return;
            default:
                Fragment walletTopupMbReferenceFragment5 = this.fragment;
                int i6 = WalletTopupMbReferenceFragment.CLASS_FLAG;
                dl2.h(walletTopupMbReferenceFragment5, "this$0");
                FragmentActivity hostActivityRequireActivity3 = walletTopupMbReferenceFragment5.requireActivity();
                FragmentManager supportFragmentManager = hostActivityRequireActivity3 != null ? hostActivityRequireActivity3.getSupportFragmentManager() : null;
                // When a fragment tagged TopUpFragment is present in the host's support fragment
                // manager, W is called on that manager before the back-press step; without it only
                // the back-press step runs.
                if (supportFragmentManager != null && supportFragmentManager.findFragmentByTag("TopUpFragment") != null) {
                    supportFragmentManager.W();
                }
                // From here the branch matches case 0, including reporting and swallowing
                // exceptions from the dispatcher.
                ComponentActivity activity2 = walletTopupMbReferenceFragment5.getActivity();
                if (activity2 != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher2 = activity2.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher2 != null) {
                            onBackPressedDispatcher2.b();
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        ErrorReporter.getInstance().report(e2);
                        return;
                    }
                }
                return;
        }
    }
}
