/*
 * Forwards a view's focus changes to one of several static AddressFormInput methods. The index
 * fixed at construction picks the method, so one listener class serves several address fields. The
 * input and the focused flag are passed through unchanged.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.adyen.checkout.card.ui.AddressFormInput;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int index;
    public final AddressFormInput input;

    public FocusChangeListener(AddressFormInput addressFormInput, int i) {
        this.index = i;
        this.input = addressFormInput;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.index;
        AddressFormInput addressFormInput = this.input;
        // Indexes 0 to 4 each have their own method; any other index, negatives included, goes to
        // AddressFormInput.a.
        switch (i) {
            case 0:
                AddressFormInput.b(addressFormInput, z);
                return;
            case 1:
                AddressFormInput.f(addressFormInput, z);
                return;
            case 2:
                AddressFormInput.j(addressFormInput, z);
                return;
            case 3:
                AddressFormInput.c(addressFormInput, z);
                return;
            case 4:
                AddressFormInput.e(addressFormInput, z);
                return;
            default:
                AddressFormInput.a(addressFormInput, z);
                return;
        }
    }
}
