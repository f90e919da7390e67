/*
 * Dialog click listener whose behaviour is picked by the type given at construction, with owner
 * and payload cast to match that branch. A non-zero type dismisses the dialog first, then builds a
 * component for a stored payment method and registers two observers on it against the fragment.
 * Zero forwards a stored-payment-method model to the adapter's listener, if one is set, and
 * dismisses afterwards.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.DialogInterface;

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;

import java.util.List;

public final class DialogClickListener2 implements android.content.DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object payload;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Every non-zero type takes this branch, so owner must be an x44 and payload a
        // StoredPaymentMethod, or the casts fail.
        if (this.type != 0) {
            x44 fragment = (x44) this.owner;
            StoredPaymentMethod storedPaymentMethod = (StoredPaymentMethod) this.payload;
            List<String> list = x44.h;
            dl2.h(fragment, "this$0");
            dl2.h(storedPaymentMethod, "$storedPaymentMethod");
            dialogInterface.dismiss();
            e44 component = o14.m1(fragment, storedPaymentMethod, fragment.x().e, fragment.x().l());
            qs liveData = (qs) component;
            liveData.g(fragment.getViewLifecycleOwner(), new v44(component, fragment));
            liveData.e(fragment, new u44(fragment, 1));
            return;
        }
        o44 adapter = (o44) this.owner;
        va5 storedPaymentMethodModel = (va5) this.payload;
        dl2.h(adapter, "this$0");
        dl2.h(storedPaymentMethodModel, "$storedPaymentMethodModel");
        o44.f listener = adapter.e;
        // With no listener on the adapter the model is dropped, but the dialog is still dismissed.
        if (listener != null) {
            listener.u(storedPaymentMethodModel);
        }
        dialogInterface.dismiss();
    }

    public DialogClickListener2(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
