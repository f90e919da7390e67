/*
 * Routes a list-item click to one of three widgets, chosen by kind: 0 handles a country pick on an
 * AddressFormInput, 1 handles a state or province pick on the same form, and any other value
 * handles an installment pick on a CardView. The owner layout is cast to the type its kind
 * expects, so a mismatched kind and owner throws ClassCastException at click time. Each branch
 * writes the picked value into the model held by the owner's component and then calls a method on
 * the owner.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.card.ui.AddressFormInput;

public final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Picks the branch in onItemClick; 0 and 1 need an AddressFormInput owner, and every other
     * value needs a CardView.
     */
    public final int kind;
    public final LinearLayout owner;

    public AddressItemClickListener(LinearLayout linearLayout, int i) {
        this.kind = i;
        this.owner = linearLayout;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int i = this.kind;
        // Stays null when the card has no installment adapter, which skips the installment branch
        // below.
        InstallmentModel installmentModel = null;
        LinearLayout layout = this.owner;
        switch (i) {
            case 0:
                AddressFormInput countryInput = (AddressFormInput) layout;
                Intrinsics.h(countryInput, "this$0");
                String countryCode = ((AddressListItem) countryInput.c.b(position)).code;
                a30 component = countryInput.b;
                if (component == null) {
                    // If Intrinsics.o returns, throw null raises a NullPointerException, so a
                    // missing component never lets the pick go through.
                    Intrinsics.o("component");
                    throw null;
                }
                // The reset below runs only when Intrinsics.c returns false for the stored country
                // and the picked code, so picking the stored country again changes nothing.
                if (!Intrinsics.c(component.k.i.country, countryCode)) {
                    a30 currentComponent = countryInput.b;
                    if (currentComponent == null) {
                        Intrinsics.o("component");
                        throw null;
                    }
                    // A new country invalidates the rest of the address
                    AddressInputModel address = currentComponent.k.i;
                    address.postalCode = "";
                    address.street = "";
                    address.stateOrProvince = "";
                    address.houseNumberOrName = "";
                    address.apartmentSuite = "";
                    address.city = "";
                    Intrinsics.h(countryCode, "<set-?>");
                    address.country = countryCode;
                    // Both calls follow the model writes, so they run after the country has
                    // changed and the other fields are emptied.
                    countryInput.m();
                    countryInput.n(oa.h.a(countryCode));
                }
                break;
            case 1:
                AddressFormInput stateInput = (AddressFormInput) layout;
                Intrinsics.h(stateInput, "this$0");
                a30 stateComponent = stateInput.b;
                if (stateComponent != null) {
                    // A state pick goes through the setter and, unlike a country pick, leaves the
                    // other address fields as they are.
                    stateComponent.k.i.setStateOrProvince(((AddressListItem) stateInput.d.b(position)).code);
                    stateInput.m();
                    return;
                } else {
                    Intrinsics.o("component");
                    throw null;
                }
            default:
                CardView cardView = (CardView) layout;
                Intrinsics.h(cardView, "this$0");
                ri2 installmentAdapter = cardView.e;
                // A null item for this position leaves the stored installment unchanged, and l()
                // is not called.
                if (installmentAdapter != null) {
                    installmentModel = installmentAdapter.getItem(position);
                }
                if (installmentModel != null) {
                    ((a30) cardView.getComponent()).k.l = installmentModel;
                    cardView.l();
                    return;
                }
                break;
        }
    }
}
