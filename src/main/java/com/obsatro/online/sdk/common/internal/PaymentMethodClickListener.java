/*
 * Click handler for a PaymentMethodSelectorFragment whose behaviour depends on the action code
 * given at construction. Action 0 only goes back through the activity's back dispatcher. Any other
 * action with a cardId set launches a card-update job in the view model's scope and a
 * payment-change job in the fragment's lifecycle scope. Without a cardId, it stores the selected
 * card in profileState and goes back. Errors while going back are passed to ErrorReporter and are
 * not rethrown.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.tallerio.api.model.Card;
import com.tallerio.api.model.Contract;
import com.tallerio.contracts.ContractsViewModel;
import com.tallerio.contracts.fragments.PaymentMethodSelectorFragment;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentMethodSelectorFragment fragment;

    @Override
    public final void onClick(View v) {
        // Action 0 only navigates back; any other action applies the selected card.
        switch (action) {
            case 0:
                {
                    Fragment fragment = this.fragment;
                    // The activity is null once the fragment is detached, and the click then does
                    // nothing.
                    ComponentActivity columns = fragment.getActivity();
                    if (columns != null) {
                        try {
                            OnBackPressedDispatcher onBackPressedDispatcher = columns.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                onBackPressedDispatcher.onBackPressed();
                            }
                        } catch (Exception exc0) {
                            // The exception is recorded and not rethrown, so the click handler
                            // never fails because of back navigation.
                            ErrorReporter.getInstance().recordException(exc0);
                        }
                    }
                    return;
                }
            default:
                {
                    PaymentMethodSelectorFragment self = this.fragment;
                    // The fragment's cardId decides between updating the contract's card and only
                    // returning the selected card.
                    if (self.cardId != null) {
                        ContractsViewModel model = self.getViewModel();
                        Contract contracts = (Contract) self.getViewModel().getSelectedContractState().getValue();
                        // contractId and cardId each become null when no contract or card is
                        // selected, and are passed on as null.
                        String contractId = contracts != null ? contracts.getId() : null;
                        Card selectedCard = self.selectedCard;
                        String cardId = selectedCard != null ? selectedCard.getId() : null;
                        CoroutineBuilders.launch(FragmentResultHelper.getViewModelScope(model), null, new UpdateCardJob(model, contractId, cardId, null), 3);
                        // Both jobs are launched without waiting for each other.
                        CoroutineBuilders.launch(BundleUtils.getLifecycleScope(self), null, new ChangePaymentMethodJob(self, null), 3);
                    } else {
                        ((MutableFleetState) self.getViewModel().profileState.getValue()).setValue(self.selectedCard);
                        ComponentActivity columns = self.getActivity();
                        if (columns != null) {
                            try {
                                OnBackPressedDispatcher onBackPressedDispatcher = columns.getOnBackPressedDispatcher();
                                if (onBackPressedDispatcher != null) {
                                    onBackPressedDispatcher.onBackPressed();
                                }
                            } catch (Exception e4) {
                                ErrorReporter.getInstance().recordException(e4);
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * action is stored as given; only 0 has its own branch, so every other value takes the default
     * path.
     */
    public PaymentMethodClickListener(PaymentMethodSelectorFragment paramFragment, int action) {
        this.action = action;
        this.fragment = paramFragment;
    }
}
