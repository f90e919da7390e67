/*
 * Routes clicks on the account details screen to one of nine behaviours, chosen by an integer code
 * fixed at construction, so one listener class can be attached to many views with different codes.
 * Each branch reads from the owning AccountDetailsFragment, mainly its view model's login flag and
 * language and its activity result launchers. It then goes back, starts an activity, pushes a
 * fragment or shows a dialog. Several branches are gated on login: when signed out they show a
 * localized toast and open account creation instead of the requested screen. No state is kept
 * between clicks, and branches using requireActivity or requireContext expect an attached
 * fragment.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.tallerio.contracts.ContractsActivity;
import com.tallerio.gocharge.R;
import com.tallerio.myaccount.AccountDetailsFragment;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity;

public final class AccountDetailsClickListener implements View.OnClickListener {
    /**
     * Code from 0 to 7 picking the branch in onClick; any other value falls to the default branch,
     * which opens account creation.
     */
    public final int action;
    /**
     * Fragment whose view model, launchers and host activity every branch uses.
     */
    public final AccountDetailsFragment fragment;

    /**
     * The code is not checked here, so an unknown code is not an error; it only selects the
     * default branch on click.
     */
    public AccountDetailsClickListener(AccountDetailsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by the branches that build fragment transactions; it stays null when no
        // FragmentManager is available, and those branches then return without acting.
        FragmentTransaction fragmentTransactionBeginTransaction;
        // The action value selects which click handler runs.
        switch (this.action) {
            // Back arrow: delegates to the activity's back dispatcher, so registered back
            // callbacks and the back stack handle it the same as a system back press.
            case 0:
                AccountDetailsFragment accountDetailsFragment = this.fragment;
                int i = AccountDetailsFragment.FRAGMENT_ID;
                FragmentActivity activity = accountDetailsFragment.getActivity();
                // A detached fragment has no activity, so the click is ignored.
                if (activity != null) {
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
                }
                return;
            // Contracts entry, gated on login.
            case 1:
                AccountDetailsFragment accountDetailsFragment2 = this.fragment;
                int i2 = AccountDetailsFragment.FRAGMENT_ID;
                FragmentActivity hostActivityRequireActivity = accountDetailsFragment2.requireActivity();
                // Read once into a local, so exactly one of the two following blocks runs per
                // click.
                boolean z = accountDetailsFragment2.viewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = accountDetailsFragment2.createAccountLauncher;
                // Signed out: a localized message says login is required, then account creation is
                // launched through the fragment's createAccountLauncher.
                if (!z) {
                    Analytics.INSTANCE.showToast(hostActivityRequireActivity, BundleUtils.getLocalizedString(hostActivityRequireActivity, "error_functionalityRequiresLogin", null));
                    CreateAccountActivity.Companion.launch(hostActivityRequireActivity, activityResultLauncher);
                }
                if (z) {
                    // Opens the contracts screen with an extra launch flag set on the intent.
                    Intent intent = new Intent(accountDetailsFragment2.requireActivity(), ContractsActivity.class);
                    intent.addFlags(131072);
                    accountDetailsFragment2.startActivity(intent);
                    return;
                }
                return;
            // Notifications entry: same login gate as case 1, then navigation through the
            // controller found from the clicked view.
            case 2:
                AccountDetailsFragment accountDetailsFragment3 = this.fragment;
                int i3 = AccountDetailsFragment.FRAGMENT_ID;
                FragmentActivity hostActivityRequireActivity2 = accountDetailsFragment3.requireActivity();
                boolean z2 = accountDetailsFragment3.viewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher2 = accountDetailsFragment3.createAccountLauncher;
                if (!z2) {
                    Analytics.INSTANCE.showToast(hostActivityRequireActivity2, BundleUtils.getLocalizedString(hostActivityRequireActivity2, "error_functionalityRequiresLogin", null));
                    CreateAccountActivity.Companion.launch(hostActivityRequireActivity2, activityResultLauncher2);
                }
                if (z2) {
                    Navigation.findNavController(view).navigate(R.id.action_accountDetailsFragment_to_notificationsFragment, null);
                    return;
                }
                return;
            // Privacy document: builds a LegalDocumentFragment whose only argument, under key
            // var1, is the URL from documentUrl for the view model's language and the /privacy
            // path.
            case 3:
                AccountDetailsFragment accountDetailsFragment4 = this.fragment;
                int i4 = AccountDetailsFragment.FRAGMENT_ID;
                Fragment legalDocumentFragment = new LegalDocumentFragment();
                Bundle arguments = new Bundle();
                arguments.putString("var1", LegalDocumentFragment.documentUrl(accountDetailsFragment4.requireContext(), accountDetailsFragment4.viewModel().language, "/privacy"));
                legalDocumentFragment.setArguments(arguments);
                // Arguments are attached before any transaction, so the fragment has them when it
                // is created.
                FragmentActivity activity2 = accountDetailsFragment4.getActivity();
                if (activity2 == null) {
                    return;
                }
                FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
                if (supportFragmentManager == null) {
                    fragmentTransactionBeginTransaction = null;
                } else {
                    fragmentTransactionBeginTransaction = supportFragmentManager.beginTransaction();
                }
                if (fragmentTransactionBeginTransaction == null) {
                    return;
                }
                // Animations are given in enter, exit, pop-enter, pop-exit order: the page slides
                // in from the right on open and back out to the right when popped.
                fragmentTransactionBeginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                // add rather than replace keeps the account screen underneath; the tag is the
                // fragment's own toString.
                fragmentTransactionBeginTransaction.add(R.id.nav_host_fragment, legalDocumentFragment, legalDocumentFragment.toString());
                // The back stack entry lets a back press remove the document and return to the
                // account screen.
                fragmentTransactionBeginTransaction.addToBackStack(null);
                fragmentTransactionBeginTransaction.commit();
                return;
            // Terms document: the same steps as case 3, differing only in the /terms&conditions
            // path.
            case 4:
                AccountDetailsFragment accountDetailsFragment5 = this.fragment;
                int i5 = AccountDetailsFragment.FRAGMENT_ID;
                Fragment legalDocumentFragment2 = new LegalDocumentFragment();
                Bundle arguments2 = new Bundle();
                arguments2.putString("var1", LegalDocumentFragment.documentUrl(accountDetailsFragment5.requireContext(), accountDetailsFragment5.viewModel().language, "/terms&conditions"));
                legalDocumentFragment2.setArguments(arguments2);
                FragmentActivity activity3 = accountDetailsFragment5.getActivity();
                if (activity3 == null) {
                    return;
                }
                FragmentManager supportFragmentManager2 = activity3.getSupportFragmentManager();
                if (supportFragmentManager2 == null) {
                    fragmentTransactionBeginTransaction = null;
                } else {
                    fragmentTransactionBeginTransaction = supportFragmentManager2.beginTransaction();
                }
                if (fragmentTransactionBeginTransaction == null) {
                    return;
                }
                fragmentTransactionBeginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                fragmentTransactionBeginTransaction.add(R.id.nav_host_fragment, legalDocumentFragment2, legalDocumentFragment2.toString());
                fragmentTransactionBeginTransaction.addToBackStack(null);
                fragmentTransactionBeginTransaction.commit();
                return;
            // Login or logout button: without a context the fragment is detached and the click is
            // ignored.
            case 5:
                AccountDetailsFragment accountDetailsFragment6 = this.fragment;
                int i6 = AccountDetailsFragment.FRAGMENT_ID;
                if (accountDetailsFragment6.getContext() != null) {
                    if (accountDetailsFragment6.viewModel().isLoggedIn) {
                        // When logged in, the sign-out request runs in the view model's scope and
                        // its outcome is followed in the fragment's lifecycle scope.
                        accountDetailsFragment6.logout();
                        return;
                    } else {
                        // Signed out: opens the web login screen through loginWebLauncher, unlike
                        // the account creation flow the other gated branches use.
                        accountDetailsFragment6.loginWebLauncher.launch(new Intent(accountDetailsFragment6.requireContext(), LoginWebViewActivity.class));
                        return;
                    }
                }
                return;
            // Edit account entry: login-gated like case 1, then navigates to the edit account
            // destination.
            case 6:
                AccountDetailsFragment accountDetailsFragment7 = this.fragment;
                int i7 = AccountDetailsFragment.FRAGMENT_ID;
                FragmentActivity hostActivityRequireActivity3 = accountDetailsFragment7.requireActivity();
                boolean z3 = accountDetailsFragment7.viewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher3 = accountDetailsFragment7.createAccountLauncher;
                if (!z3) {
                    Analytics.INSTANCE.showToast(hostActivityRequireActivity3, BundleUtils.getLocalizedString(hostActivityRequireActivity3, "error_functionalityRequiresLogin", null));
                    CreateAccountActivity.Companion.launch(hostActivityRequireActivity3, activityResultLauncher3);
                }
                if (z3) {
                    Navigation.findNavController(view).navigate(R.id.action_accountDetailsFragment_to_editAccountFragment, null);
                    return;
                }
                return;
            // QR code entry: login-gated like case 1, then shows a QrCodeDialogFragment.
            case 7:
                AccountDetailsFragment accountDetailsFragment8 = this.fragment;
                int i8 = AccountDetailsFragment.FRAGMENT_ID;
                FragmentActivity hostActivityRequireActivity4 = accountDetailsFragment8.requireActivity();
                boolean z4 = accountDetailsFragment8.viewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher4 = accountDetailsFragment8.createAccountLauncher;
                if (!z4) {
                    Analytics.INSTANCE.showToast(hostActivityRequireActivity4, BundleUtils.getLocalizedString(hostActivityRequireActivity4, "error_functionalityRequiresLogin", null));
                    CreateAccountActivity.Companion.launch(hostActivityRequireActivity4, activityResultLauncher4);
                }
                if (z4) {
                    DialogFragment dialogFragment = new QrCodeDialogFragment();
                    FragmentActivity activity4 = accountDetailsFragment8.getActivity();
                    if (activity4 == null) {
                        return;
                    }
                    FragmentManager supportFragmentManager3 = activity4.getSupportFragmentManager();
                    if (supportFragmentManager3 == null) {
                        fragmentTransactionBeginTransaction = null;
                    } else {
                        fragmentTransactionBeginTransaction = supportFragmentManager3.beginTransaction();
                    }
                    if (fragmentTransactionBeginTransaction == null) {
                        return;
                    }
                    // Showing with a transaction adds the dialog under tag DialogQr and commits
                    // that transaction itself.
                    dialogFragment.show(fragmentTransactionBeginTransaction, "DialogQr");
                    return;
                }
                return;
            // Any code outside 0 to 7 opens account creation directly, with no login check.
            default:
                AccountDetailsFragment accountDetailsFragment9 = this.fragment;
                int i9 = AccountDetailsFragment.FRAGMENT_ID;
                CreateAccountActivity.Companion.launch(accountDetailsFragment9.getActivity(), accountDetailsFragment9.createAccountLauncher);
                return;
        }
    }
}
