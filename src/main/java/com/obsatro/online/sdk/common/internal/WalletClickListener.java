/*
 * Handles every clickable control on the wallet screen with one listener class, picking the
 * behaviour from the action code fixed at construction. Each branch reads state from the owning
 * WalletFragment: its activity, its view model (login status, wallet live data, translation map,
 * localized strings) and its activity result launcher. Action 0 performs a back press. Actions 1
 * to 7 first pass a login gate: a logged-out user gets a translated toast and is sent to account
 * creation, and the action stops there. A logged-in user either gets a new screen added over the
 * navigation host, has the payment method activity started, or sees an "available soon" toast. Any
 * other code shows an auto top-up info message without the gate.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tallerio.api.model.Wallet;
import com.tallerio.gocharge.R;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;
import com.tallerio.wallet.WalletFragment;
import com.tallerio.wallet.billingProfile.BillingFragment;
import com.tallerio.wallet.paymentmethod.PaymentMethodActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is made per button, and the button's purpose is fixed by the action code passed in,
 * so the same fragment can hold several listeners that differ only in that code.
 */
public final class WalletClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 have their own branches; any other value, including a negative one, falls
     * through to the default branch.
     */
    public final int action;
    /**
     * The constructor does not check the fragment; each branch checks it for null before use and
     * throws at that point if it is null.
     */
    public final WalletFragment walletFragment;

    public WalletClickListener(WalletFragment walletFragment, int action) {
        this.action = action;
        this.walletFragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        // Set only in actions 1 to 7. True means the user was not logged in, was shown the login
        // prompt and sent to account creation, so the rest of that branch is skipped.
        boolean blocked;
        switch (this.action) {
            case 0: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // getActivity is used here rather than requireActivity, so a detached fragment
                // makes the back click do nothing instead of throwing.
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    // Any exception thrown by the back press dispatcher is recorded with
                    // Crashlytics and swallowed, so this branch cannot crash the click.
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                break;
            }
            case 1: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Unlike action 0, requireActivity throws IllegalStateException when the fragment
                // is not attached, so actions 1 to 7 need an attached fragment before the login
                // gate runs.
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                // The translation map comes from the view model's database and is used only to
                // look up the login-required message text.
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                // Login gate, repeated in each of actions 1 to 7. A logged-in user goes on to the
                // action; otherwise the code below prompts for login and sets blocked.
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    // The toast text is the translation for the key
                    // "error_functionalityRequiresLogin" taken from the map. Account creation then
                    // starts through the fragment's own result launcher, so the fragment receives
                    // the outcome.
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                if (!blocked) {
                    FragmentActivity currentActivity = owner.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity()");
                    // Null arguments mean the top-up screen starts with no extras. The instance is
                    // created even when the tag check below finds one already shown and it is then
                    // discarded.
                    Fragment fragment = new WalletTopUpFragment();
                    fragment.setArguments(null);
                    // Only add the top-up screen if it is not already shown
                    if (currentActivity.getSupportFragmentManager().findFragmentByTag("TopUpFragment") == null) {
                        FragmentManager supportFragmentManager = currentActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // The tag given here must match the tag looked up in the check above; if
                        // they differ, each click would add another top-up screen.
                        transaction.add(R.id.nav_host_fragment, fragment, "TopUpFragment");
                        // Adding to the back stack lets a back press remove the top-up screen and
                        // return to the wallet underneath, since add keeps the wallet fragment in
                        // place.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
                break;
            }
            case 2: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                if (!blocked) {
                    PaymentMethodActivity.Companion paymentMethodCompanion = PaymentMethodActivity.Companion;
                    FragmentActivity currentActivity = owner.requireActivity();
                    // The live data may hold no wallet yet, for example before it has loaded, and
                    // then null is passed on instead of the credit card setting.
                    Wallet wallet = (Wallet) owner.getViewModel().getWalletLiveData().getValue();
                    // The payment method screen starts as a separate activity rather than a
                    // fragment, taking the wallet's allowCreditCard setting or null.
                    paymentMethodCompanion.start(currentActivity, wallet != null ? wallet.getAllowCreditCard() : null);
                }
                break;
            }
            case 3: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                if (!blocked) {
                    FragmentActivity currentActivity = owner.requireActivity();
                    // The message is the localized string for "general_availableSoon". Actions 3
                    // and 6 are identical, so both buttons show the same toast once the user is
                    // logged in.
                    String message = owner.getViewModel().localize("general_availableSoon");
                    if (currentActivity != null) {
                        Analytics.INSTANCE.showToast(currentActivity, message);
                    }
                }
                break;
            }
            case 4: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                // Besides the login gate, this branch runs only while getActivity returns an
                // activity.
                if (!blocked && owner.getActivity() != null) {
                    FragmentActivity currentActivity = owner.requireActivity();
                    Fragment fragment = new TransactionsWalletFragment();
                    FragmentManager supportFragmentManager;
                    FragmentTransaction transaction;
                    // A transaction is built only when an activity and its fragment manager are
                    // both available; otherwise transaction stays null and nothing is shown.
                    if (currentActivity != null && (supportFragmentManager = currentActivity.getSupportFragmentManager()) != null) {
                        transaction = supportFragmentManager.beginTransaction();
                    } else {
                        transaction = null;
                    }
                    if (transaction != null) {
                        // The four animations apply in order to enter, exit, pop enter and pop
                        // exit: the new screen slides in from the right, and on back the animation
                        // runs in reverse.
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                R.anim.slide_out_right);
                        // The tag is the new fragment's own toString, so no existing instance is
                        // looked up and each click adds another transactions screen on top of the
                        // stack.
                        transaction.add(R.id.nav_host_fragment, fragment, fragment.toString());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
                break;
            }
            case 5: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                if (!blocked) {
                    // This branch uses getActivity and skips quietly when it returns null, while
                    // actions 4 and 7 call requireActivity at this point.
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        // The financial transactions screen is added the same way as in action 4:
                        // same container, same slide animations, back stack entry, and a
                        // per-instance tag.
                        Fragment fragment = new TransactionsFinancialFragment();
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction;
                        if (supportFragmentManager != null) {
                            transaction = supportFragmentManager.beginTransaction();
                        } else {
                            transaction = null;
                        }
                        if (transaction != null) {
                            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                    R.anim.slide_out_right);
                            transaction.add(R.id.nav_host_fragment, fragment, fragment.toString());
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                }
                break;
            }
            case 6: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                if (!blocked) {
                    FragmentActivity currentActivity = owner.requireActivity();
                    String message = owner.getViewModel().localize("general_availableSoon");
                    if (currentActivity != null) {
                        Analytics.INSTANCE.showToast(currentActivity, message);
                    }
                }
                break;
            }
            case 7: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity requireActivity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                boolean isLoggedIn = owner.getViewModel().isLoggedIn;
                ActivityResultLauncher<Intent> activityResultLauncher = owner.activityLauncher;
                Map<String, String> translationDao = owner.getViewModel().getDataBse().translationDao();
                Intrinsics.checkNotNullParameter(translationDao, "translationDao");
                if (isLoggedIn) {
                    blocked = false;
                } else {
                    Analytics.INSTANCE.showToast(requireActivity, BundleUtils.getTranslation(requireActivity, "error_functionalityRequiresLogin", translationDao));
                    CreateAccountActivity.Companion.launch(requireActivity, activityResultLauncher);
                    blocked = true;
                }
                if (!blocked) {
                    FragmentActivity currentActivity = owner.requireActivity();
                    // The billing profile screen follows the same steps as action 4, except there
                    // is no separate getActivity check before the transaction is built.
                    Fragment fragment = new BillingFragment();
                    FragmentManager supportFragmentManager;
                    FragmentTransaction transaction;
                    if (currentActivity != null && (supportFragmentManager = currentActivity.getSupportFragmentManager()) != null) {
                        transaction = supportFragmentManager.beginTransaction();
                    } else {
                        transaction = null;
                    }
                    if (transaction != null) {
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                R.anim.slide_out_right);
                        transaction.add(R.id.nav_host_fragment, fragment, fragment.toString());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
                break;
            }
            // The default branch has no login gate. It uses showMessage rather than showToast to
            // display the localized "wallet_autoTopUpInfo" text, and requireActivity throws here
            // if the fragment is detached.
            default: {
                WalletFragment owner = this.walletFragment;
                WalletFragment.Companion companion = WalletFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Analytics.INSTANCE.showMessage(owner.requireActivity(), owner.getViewModel().localize("wallet_autoTopUpInfo"));
                break;
            }
        }
    }
}
