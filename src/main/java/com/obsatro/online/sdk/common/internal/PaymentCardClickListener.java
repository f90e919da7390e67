/*
 * Handles clicks on the saved-card screen, with the action picked by the kind given at
 * construction. Kind 0 starts card removal: it shows a localized toast when exactly one card is
 * stored, and otherwise opens a two-button dialog that is handed a new listener of kind 3. Kinds 1
 * and 2 both trigger the activity's back navigation. Kind 3, like any unlisted kind, deletes the
 * fragment's current card through the view model and then starts a coroutine on the fragment's
 * lifecycle scope.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.tallerio.api.model.Card;
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel;

import java.util.List;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentCardClickListener implements View.OnClickListener {
    public final int kind;
    public final SavedCardFragment owner;

    public PaymentCardClickListener(SavedCardFragment savedCardFragment, int i) {
        this.kind = i;
        this.owner = savedCardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String message;
        switch (this.kind) {
            case 0:
                SavedCardFragment savedCardFragment = this.owner;
                int i = SavedCardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(savedCardFragment, "this$0");
                List<Card> list = (List) savedCardFragment.getViewModel().getCards().getValue();
                boolean z = true;
                // Only a non-null list of size 1 counts as a single card. A null list, an empty
                // list, or two or more cards all lead to the dialog. For example, cards [A] only
                // produce the toast, while [A, B] opens the dialog.
                if (list == null || list.size() != 1) {
                    z = false;
                }
                if (z) {
                    FragmentActivity requireActivity = savedCardFragment.requireActivity();
                    message = savedCardFragment.getViewModel().localize("payments_messageNotRemoveCard");
                    if (requireActivity == null) {
                        return;
                    }
                    Analytics.INSTANCE.showToast(requireActivity, message);
                    return;
                }
                // The deletion is not done here; it is left to the kind-3 listener passed to the
                // dialog after the "general_yes" label.
                Analytics.INSTANCE.showTwoButtonMessage(savedCardFragment.requireContext(), "addCard_deleteCardConfirmDialog", "general_cancel", ClickActionHandler.ACTION_27, "general_yes", new PaymentCardClickListener(savedCardFragment, 3));
                return;
            case 1:
                Fragment fragment = this.owner;
                int i2 = SavedCardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                // A fragment no longer attached has no activity, so the click is ignored.
                if (activity == null) {
                    return;
                }
                try {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher == null) {
                        return;
                    }
                    onBackPressedDispatcher.onBackPressed();
                    return;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            case 2:
                Fragment fragment2 = this.owner;
                int i3 = SavedCardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ComponentActivity activity2 = fragment2.getActivity();
                if (activity2 == null) {
                    return;
                }
                try {
                    OnBackPressedDispatcher onBackPressedDispatcher2 = activity2.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher2 == null) {
                        return;
                    }
                    onBackPressedDispatcher2.onBackPressed();
                    return;
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                    return;
                }
            // Kind 3, built for the confirmation dialog above, arrives here, as would any other
            // unlisted kind.
            default:
                SavedCardFragment savedCardFragment2 = this.owner;
                int i4 = SavedCardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(savedCardFragment2, "this$0");
                PaymentMethodViewModel viewModel = savedCardFragment2.getViewModel();
                Card card = savedCardFragment2.card;
                if (card == null) {
                    message = null;
                } else {
                    message = card.getId();
                }
                Objects.requireNonNull(viewModel);
                // A missing card or card id skips the delete coroutine, but the lifecycle
                // coroutine below starts either way.
                if (message != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteCardPaymentJob(viewModel, message));
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(savedCardFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleStateCollector(savedCardFragment2));
                return;
        }
    }
}
