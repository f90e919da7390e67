/*
 * Routes clicks on a CreateAccountFragment to one of five actions chosen by the index fixed at
 * construction. The actions are launching an intent through the fragment's activity launcher, a
 * back press, validating the form and submitting, opening the app's system settings page, or
 * submitting directly. Every branch works on the shared fragment, its view binding and its user
 * object, so the binding must be non-null whenever the form branch runs. The form branch can build
 * a second listener with index 4 for a dialog, and that listener lands in the default branch and
 * submits without further checks.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tallerio.api.model.User;
import com.tallerio.components.MyCheckBox;
import com.tallerio.components.MyEditText;
import com.tallerio.components.MyPhoneNumber;
import com.tallerio.myaccount.login_create_account.CreateAccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccountActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 pick specific actions, and any other value, such as 4,
     * submits the account.
     */
    public final int index;
    public final CreateAccountFragment fragment;

    public AccountActionClickListener(CreateAccountFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Acts as a boolean flag: it is set to 1 only when every form check passes, and only the
        // form branch reads it.
        int i = 0;
        switch (this.index) {
            case 0:
                CreateAccountFragment fragment = this.fragment;
                // createIntent may return null, and in that case the click does nothing.
                Intent launchIntent = CoroutineBuilders.createIntent(fragment, fragment.intentRequest);
                if (launchIntent != null) {
                    fragment.activityLauncher.launch(launchIntent);
                    return;
                }
                return;
            case 1:
                Fragment fragment2 = this.fragment;
                ComponentActivity activity = fragment2.getActivity();
                // A fragment that is not attached to an activity gets null here, so the click is
                // ignored instead of failing.
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception from the dispatcher is recorded in Crashlytics instead of
                        // escaping the click handler.
                        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                        reporter.recordException(e);
                        return;
                    }
                }
                return;
            case 2:
                CreateAccountFragment fragment3 = this.fragment;
                FragmentInsightsBinding fragmentInsightsBinding = fragment3.binding;
                // checkNotNull throws if the binding is null, so this branch assumes the view is
                // still bound.
                Intrinsics.checkNotNull(fragmentInsightsBinding);
                // All four validate calls run before their results are combined, so every field is
                // checked even when an earlier one fails; chaining them with && inline would stop
                // at the first failure.
                boolean myEdittextValidation = ((MyEditText) fragmentInsightsBinding.nameInput).validate();
                FragmentInsightsBinding fragmentInsightsBinding2 = fragment3.binding;
                Intrinsics.checkNotNull(fragmentInsightsBinding2);
                boolean myEdittextValidation2 = ((MyEditText) fragmentInsightsBinding2.emailInput).validate();
                FragmentInsightsBinding fragmentInsightsBinding3 = fragment3.binding;
                Intrinsics.checkNotNull(fragmentInsightsBinding3);
                boolean isValid = ((MyPhoneNumber) fragmentInsightsBinding3.phoneInput).validate();
                FragmentInsightsBinding fragmentInsightsBinding4 = fragment3.binding;
                Intrinsics.checkNotNull(fragmentInsightsBinding4);
                boolean myEdittextValidation3 = ((MyEditText) fragmentInsightsBinding4.passwordInput).validate();
                FragmentInsightsBinding fragmentInsightsBinding5 = fragment3.binding;
                Intrinsics.checkNotNull(fragmentInsightsBinding5);
                // The license agreement box is a fifth required condition, read but not validated
                // like the text fields.
                boolean isChecked = ((MyCheckBox) fragmentInsightsBinding5.licenseAgreementCheckBox).isChecked();
                // The password hint is hidden (8, View.GONE) when the password validates and shown
                // (0, View.VISIBLE) otherwise, whatever the other fields hold.
                FragmentInsightsBinding fragmentInsightsBinding6 = fragment3.binding;
                Intrinsics.checkNotNull(fragmentInsightsBinding6);
                ((View) fragmentInsightsBinding6.textPassIncTv).setVisibility(myEdittextValidation3 ? 8 : 0);
                if (myEdittextValidation && myEdittextValidation2 && isValid && myEdittextValidation3 && isChecked) {
                    i = 1;
                }
                if (i != 0) {
                    // Each license checkbox is copied into the user only when the fragment holds
                    // one; with a null user all four copies are skipped and fillUserData still
                    // runs.
                    User user = fragment3.user;
                    if (user != null) {
                        FragmentInsightsBinding fragmentInsightsBinding7 = fragment3.binding;
                        Intrinsics.checkNotNull(fragmentInsightsBinding7);
                        user.setLicenseAgreement(((MyCheckBox) fragmentInsightsBinding7.licenseAgreementCheckBox).isChecked());
                    }
                    User user2 = fragment3.user;
                    if (user2 != null) {
                        FragmentInsightsBinding fragmentInsightsBinding8 = fragment3.binding;
                        Intrinsics.checkNotNull(fragmentInsightsBinding8);
                        user2.setLicenseServices(((MyCheckBox) fragmentInsightsBinding8.licenseServicesCheckBox).isChecked());
                    }
                    User user3 = fragment3.user;
                    if (user3 != null) {
                        FragmentInsightsBinding fragmentInsightsBinding9 = fragment3.binding;
                        Intrinsics.checkNotNull(fragmentInsightsBinding9);
                        user3.setLicenseProducts(((MyCheckBox) fragmentInsightsBinding9.licenseProductsCheckBox).isChecked());
                    }
                    User user4 = fragment3.user;
                    if (user4 != null) {
                        FragmentInsightsBinding fragmentInsightsBinding10 = fragment3.binding;
                        Intrinsics.checkNotNull(fragmentInsightsBinding10);
                        user4.setLicenseMarketing(((MyCheckBox) fragmentInsightsBinding10.licenseMarketingCheckBox).isChecked());
                    }
                    // Runs after the checkbox values are stored and before either submission path.
                    fragment3.fillUserData();
                    // The card-number prompt applies only when these two string constants compare
                    // equal; otherwise the code goes straight to submitAccount.
                    if (Intrinsics.areEqual("goCharge", "acpElectic")) {
                        FragmentInsightsBinding fragmentInsightsBinding11 = fragment3.binding;
                        Intrinsics.checkNotNull(fragmentInsightsBinding11);
                        if (((MyEditText) fragmentInsightsBinding11.cardNumberInput).isEmpty()) {
                            Context context = fragment3.getContext();
                            String message = fragment3.getTranslator().translate("acp_cardNumberNotFilled");
                            if (message != null) {
                                FragmentInsightsBinding fragmentInsightsBinding12 = fragment3.binding;
                                Intrinsics.checkNotNull(fragmentInsightsBinding12);
                                // The XX placeholder in the translated text becomes the name
                                // field's text; a null translation reaches the dialog unchanged.
                                message = message.replace("XX", fragmentInsightsBinding12.nameInput.getTextValue());
                            }
                            // Index 4 has no case of its own, so this listener falls into the
                            // default branch and submits without running validation again.
                            AccountActionClickListener onYes = new AccountActionClickListener(fragment3, 4);
                            Analytics.showYesNoDialog(context, message, onYes);
                            return;
                        }
                    }
                    fragment3.submitAccount();
                    return;
                }
                return;
            case 3:
                CreateAccountFragment fragment4 = this.fragment;
                // Builds a package: URI from the application context's package name; with no
                // context the string reads package:null, because StringBuilder appends a null
                // String as that text.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                StringBuilder builder = new StringBuilder("package:");
                Context context2 = fragment4.getContext();
                String packageName = null;
                if (context2 != null) {
                    Context applicationContext = context2.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                    }
                }
                intent.setData(Uri.parse(builder.append(packageName).toString()));
                // Request code 1 identifies this result when it returns to the fragment's
                // onActivityResult.
                fragment4.startActivityForResult(intent, 1);
                return;
            default:
                // Reached for any index other than 0 to 3, including the 4 used by the card-number
                // dialog.
                CreateAccountFragment fragment5 = this.fragment;
                fragment5.submitAccount();
                return;
        }
    }
}
