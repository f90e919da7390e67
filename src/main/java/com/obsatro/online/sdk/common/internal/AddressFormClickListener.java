/*
 * Handles clicks for several views of the add-address form, choosing its behaviour from the mode
 * given to the constructor. Mode 0 goes back through the host activity's back dispatcher. Mode 1
 * opens a map picker on the current address's coordinates. Any other mode checks four required
 * inputs and, if all pass, saves the fields, publishes the address and goes back. All modes work
 * on the host fragment's state (addressItem and binding) rather than on state of their own, so one
 * listener class can serve every view by being constructed with a different mode.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import com.tallerio.components.MyEditText;
import com.tallerio.gocharge.R;
import com.tallerio.location.MapPikerFragment;
import com.tallerio.room.itemaddress.ItemAddress;
import com.obsatro.online.sdk.common.location.LatLng;

import kotlin.Pair;

public final class AddressFormClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 navigates back, 1 opens the map picker, and every other
     * value runs the validate-and-save path.
     */
    public final int mode;
    public final AddAddressFragment2 host;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AddAddressFragment2 host = this.host;
                int flag = AddAddressFragment2.FLAG_NONE;
                dl2.h(host, "this$0");
                ComponentActivity activity = host.getActivity();
                if (activity != null) {
                    // A failure while dispatching back is caught and passed to um1.a().b(e), so
                    // the click never throws out of onClick.
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.b();
                        }
                        return;
                    } catch (Exception e) {
                        um1.a().b(e);
                    }
                }
                return;
            }
            case 1: {
                AddAddressFragment2 host = this.host;
                int flag = AddAddressFragment2.FLAG_NONE;
                dl2.h(host, "this$0");
                ItemAddress itemAddress = host.addressItem;
                // The picker opens only when an address item exists and has a position; otherwise
                // the click does nothing.
                if (itemAddress != null) {
                    LatLng pos = itemAddress.getLatLng();
                    if (pos != null) {
                        // The result listener is registered under "MapPikerFragment_REQUEST_KEY"
                        // before the picker fragment is created and added.
                        bs5.R(host, "MapPikerFragment_REQUEST_KEY", new LatLngResultListener(host));
                        xr1 activity = host.requireActivity();
                        // The SDK LatLng is converted to the api model LatLng because that type is
                        // what goes into the picker's arguments under "var1".
                        com.tallerio.api.model.LatLng position = FilterMapJsonConverter.INSTANCE.sdkLatLngToEvLatLng(pos);
                        MapPikerFragment fragment = new MapPikerFragment();
                        fragment.setArguments(BundleKt.bundleOf(new Pair<>("var1", position)));
                        // A null activity or fragment manager leaves no transaction, so the picker
                        // is silently not shown.
                        if (activity != null) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            androidx.fragment.app.a transaction = null;
                            if (supportFragmentManager != null) {
                                androidx.fragment.app.a newTransaction = new androidx.fragment.app.a(supportFragmentManager);
                                newTransaction.h(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                                transaction = newTransaction;
                            }
                            if (transaction != null) {
                                transaction.f(R.id.nav_host_fragment, fragment, fragment.toString(), 1);
                                transaction.c(null);
                                transaction.d();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                AddAddressFragment2 host = this.host;
                int flag = AddAddressFragment2.FLAG_NONE;
                dl2.h(host, "this$0");
                AddressFormBinding addressFormBinding = host.binding;
                dl2.e(addressFormBinding);
                // All four isValid calls run before they are combined, so each input is checked
                // even when an earlier one has already failed.
                boolean firstValid = ((MyEditText) addressFormBinding.firstRequiredInput).isValid();
                AddressFormBinding addressFormBinding2 = host.binding;
                dl2.e(addressFormBinding2);
                boolean secondValid = ((MyEditText) addressFormBinding2.secondRequiredInput).isValid();
                AddressFormBinding addressFormBinding3 = host.binding;
                dl2.e(addressFormBinding3);
                boolean thirdValid = ((MyEditText) addressFormBinding3.thirdRequiredInput).isValid();
                AddressFormBinding addressFormBinding4 = host.binding;
                dl2.e(addressFormBinding4);
                boolean fourthValid = ((MyEditText) addressFormBinding4.fourthRequiredInput).isValid();
                // For example, if only the third input is invalid, allValid is false and the click
                // neither saves nor navigates.
                final boolean allValid = firstValid && secondValid && thirdValid && fourthValid;
                if (allValid) {
                    // Fields are saved before addressItem is read, so the item sent in the result
                    // is the one read after saving.
                    host.saveAddressFields();
                    ItemAddress parcelableAddressItem2 = host.addressItem;
                    if (parcelableAddressItem2 != null) {
                        // The result is published under "requestAddress" with the item under
                        // "addressItem"; back navigation happens only after the result is set and
                        // only when an item exists.
                        FragmentKt.setFragmentResult(host, "requestAddress", BundleKt.bundleOf(new Pair<>("addressItem", parcelableAddressItem2)));
                        ComponentActivity activity = host.getActivity();
                        if (activity != null) {
                            try {
                                OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                                if (onBackPressedDispatcher != null) {
                                    onBackPressedDispatcher.b();
                                }
                            } catch (Exception e) {
                                um1.a().b(e);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The fragment reference is kept for the listener's lifetime; the mode cannot change
     * afterwards.
     */
    public AddressFormClickListener(AddAddressFragment2 addAddressFragment2, int i) {
        this.mode = i;
        this.host = addAddressFragment2;
    }
}
