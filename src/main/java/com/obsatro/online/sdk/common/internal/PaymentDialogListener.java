/*
 * Dialog button listener for a stored-payment fragment. Action 0 asks the view model to remove the
 * fragment's stored payment method. Any other action calls b on the swipe-to-reveal layout. Both
 * branches dismiss the dialog only after their work succeeds.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.DialogInterface;

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout;

public final class PaymentDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final StoredPaymentFragment owner;

    public PaymentDialogListener(StoredPaymentFragment fragment, int i) {
        this.action = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StoredPaymentFragment fragment = this.owner;
        switch (this.action) {
            case 0:
                StoredPaymentFragment.Companion companion = StoredPaymentFragment.Companion;
                // Throws NullPointerException if the owning fragment is null, before any work is
                // done.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the id is copied onto the new method object, so the removal request carries
                // only the id set here.
                StoredPaymentMethod storedPaymentMethod = new StoredPaymentMethod();
                StoredPaymentMethod currentMethod = fragment.storedPaymentMethod;
                if (currentMethod != null) {
                    storedPaymentMethod.setId(currentMethod.getId());
                    fragment.getViewModel().removeStoredPaymentMethod(storedPaymentMethod);
                    dialogInterface.dismiss();
                    return;
                }
                // If the fragment's method was never set, this throws
                // UninitializedPropertyAccessException and the dialog stays open.
                Intrinsics.throwUninitializedPropertyAccessException("storedPaymentMethod");
                throw null;
            default:
                StoredPaymentFragment.Companion companion2 = StoredPaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reaches the swipe layout through the content binding's main view. A missing
                // binding throws before the dialog is dismissed.
                LayoutBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AdyenSwipeToRevealLayout) ((LayoutBinding) binding.contentBinding).mainView).b();
                dialogInterface.dismiss();
                return;
        }
    }
}
