/*
 * Observer used for two payment streams, with the stream chosen by an int given at construction.
 * Selector 0 reacts to PaymentState updates: it either initializes the payment component, or it
 * validates and submits the component's state and then resets the view model to IDLE. Every other
 * selector forwards non-null ComponentError values to the fragment.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class PaymentStateListener implements Observer {
    /**
     * 0 handles PaymentState values; any other value treats the observed object as a
     * ComponentError.
     */
    public final int which;
    public final PaymentFragment fragment;

    public PaymentStateListener(PaymentFragment paymentFragment, int i) {
        this.which = i;
        this.fragment = paymentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                PaymentFragment paymentFragment = this.fragment;
                PaymentState paymentState = (PaymentState) obj;
                String str = PaymentFragment.TAG;
                Intrinsics.h(paymentFragment, "this$0");
                FragmentUtils.debug(PaymentFragment.TAG, "state: " + paymentState);
                // Updated on every state change, including null, before the branch below.
                paymentFragment.setAwaitingInitialization(paymentState == PaymentState.AWAITING_COMPONENT_INITIALIZATION);
                // A null state gives -1. Like any index other than 1 and 2, it does nothing beyond
                // the flag update.
                int i = paymentState == null ? -1 : PaymentFragment.WhenMappings.$SwitchMap$com$tomtom$online$sdk$common$internal$PaymentState[paymentState.ordinal()];
                if (i != 1) {
                    if (i == 2) {
                        PaymentComponentState state = paymentFragment.getPaymentComponent().getState();
                        try {
                            // A missing or invalid component state is not thrown out of onChanged.
                            // It is turned into a ComponentError and passed to the fragment.
                            if (state == null) {
                                throw new PaymentException("PaymentComponentState are null.");
                            } else if (state.isValid()) {
                                paymentFragment.submitPayment(state);
                            } else {
                                throw new PaymentException("PaymentComponentState are not valid.");
                            }
                        } catch (PaymentException e) {
                            paymentFragment.onComponentError(new ComponentError(e));
                        }
                        PaymentStateViewModel viewModel = paymentFragment.getPaymentViewModel();
                        Objects.requireNonNull(viewModel);
                        FragmentUtils.debug(PaymentStateViewModel.TAG, "paymentStarted");
                        // Reset to IDLE after the submit attempt, whether it succeeded or failed.
                        viewModel.setState(PaymentState.IDLE);
                        return;
                    }
                    return;
                }
                paymentFragment.initializeComponent();
                return;
            default:
                PaymentFragment paymentFragment2 = this.fragment;
                ComponentError componentError = (ComponentError) obj;
                String str2 = PaymentFragment.TAG;
                Intrinsics.h(paymentFragment2, "this$0");
                // Null errors are ignored.
                if (componentError != null) {
                    FragmentUtils.log(6, PaymentFragment.TAG, "ComponentError", componentError.exception);
                    paymentFragment2.onComponentError(componentError);
                    return;
                }
                return;
        }
    }
}
