/*
 * Dispatches one of several click actions chosen by an integer kind, using three untyped captured
 * values whose meaning depends on that kind. Kind 0 asks for confirmation before removing a stored
 * payment method. Kinds 1 and 2 open the kilometre entry dialog for a session-info item or a
 * session item. Kinds 3 and 4 show a translated payment-type message for a driver or a group
 * driver. Any other kind resets the charger filters and rebuilds the filter screen. onClick casts
 * the stored values back to the types its branch expects, so a kind that does not match its values
 * fails with a ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tallerio.api.model.ChargingSession;
import com.tallerio.api.model.ChargingSessionInfo;
import com.tallerio.api.model.Driver;
import com.tallerio.api.model.FilterMap;
import com.tallerio.api.model.GroupDriver;
import com.tallerio.gocharge.R;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 4 falls to the filter-reset
     * branch.
     */
    public final int kind;
    /**
     * Owner, subject and extra are cast per kind: with kind 3, for example, they must be the
     * chooser adapter, its item holder and a Driver.
     */
    public final Object owner;
    public final Object subject;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PaymentOptionsAdapter2 paymentAdapter = (PaymentOptionsAdapter2) owner;
                RecyclerView.ViewHolder paymentHolder = (PaymentOptionsAdapter2.StoredPaymentMethodHolder) subject;
                SavedPaymentMethod storedPaymentMethod = (SavedPaymentMethod) extra;
                Intrinsics.checkNotNullParameter(paymentAdapter, "this$0");
                Intrinsics.checkNotNullParameter(paymentHolder, "$holder");
                Intrinsics.checkNotNullParameter(storedPaymentMethod, "$storedPaymentMethod");
                View itemView = paymentHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
                builder.setTitle(R.string.checkout_giftcard_remove_gift_cards_title);
                builder.setMessage(R.string.checkout_remove_stored_payment_method_body);
                // The positive button hands the adapter and the stored method to a dialog listener
                // of kind 0; the negative button gets only the item view.
                builder.setPositiveButton(R.string.checkout_giftcard_remove_gift_cards_positive_button, new AdapterDialogClickListener(paymentAdapter, storedPaymentMethod, 0));
                builder.setNegativeButton(R.string.checkout_giftcard_remove_gift_cards_negative_button, new ViewDialogClickListener(itemView, 0));
                builder.show();
                return;
            case 1:
                FragmentActivity hostActivity = (FragmentActivity) owner;
                ChargingSessionInfo toBeUpdated = (ChargingSessionInfo) subject;
                InsertKmDialog.InsertKmDialogListener mListener = (InsertKmDialog.InsertKmDialogListener) extra;
                Intrinsics.checkNotNullParameter(toBeUpdated, "$item");
                // Passes the session info and null for the session, the mirror of kind 2, so the
                // dialog receives exactly one of the two items.
                InsertKmDialog.helper.show(hostActivity, null, toBeUpdated, mListener);
                return;
            case 2:
                FragmentActivity hostActivity2 = (FragmentActivity) owner;
                ChargingSession chargingSession = (ChargingSession) subject;
                InsertKmDialog.InsertKmDialogListener mListener2 = (InsertKmDialog.InsertKmDialogListener) extra;
                Intrinsics.checkNotNullParameter(chargingSession, "$item");
                InsertKmDialog.helper.show(hostActivity2, chargingSession, null, mListener2);
                return;
            case 3:
                VerticarChooserAdapter adapter = (VerticarChooserAdapter) owner;
                VerticarChooserAdapter.ItemViewHolder holder = (VerticarChooserAdapter.ItemViewHolder) subject;
                Driver driver = (Driver) extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(driver, "$driver");
                // Joins two translations with a colon: if the key translates to "Payment" and the
                // driver's payment type to "Card", the message reads "Payment: Card". Both lookups
                // use the language of the holder's item.
                String label = ViewBindings2.getTranslation(adapter.context, "myEvs_tabMyEvsDetails_payment", holder.item.language) + ": " + ViewBindings2.getTranslation(adapter.context, driver.getPaymentType(), holder.item.language);
                DialogUtils.INSTANCE.showMessage(adapter.context, label);
                return;
            case 4:
                VerticarChooserAdapter adapter2 = (VerticarChooserAdapter) owner;
                VerticarChooserAdapter.ItemViewHolder holder2 = (VerticarChooserAdapter.ItemViewHolder) subject;
                GroupDriver groupDriver = (GroupDriver) extra;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                Intrinsics.checkNotNullParameter(groupDriver, "$groupDriver");
                String label2 = ViewBindings2.getTranslation(adapter2.context, "myEvs_tabMyEvsDetails_payment", holder2.item.language) + ": " + ViewBindings2.getTranslation(adapter2.context, groupDriver.getPaymentType(), holder2.item.language);
                DialogUtils.INSTANCE.showMessage(adapter2.context, label2);
                return;
            default:
                ChargerFilterFragment chargerFilterFragment = (ChargerFilterFragment) owner;
                View view2 = (View) subject;
                Bundle bundle = (Bundle) extra;
                ChargerFilterFragment.chargerFilter chargerfilter = ChargerFilterFragment.chargerFilter;
                Intrinsics.checkNotNullParameter(chargerFilterFragment, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$view");
                // Filters are marked inactive and the map is reset before onViewCreated runs
                // again, so the rebuilt views read the cleared state.
                chargerFilterFragment.setFiltersActive(false);
                FilterMap filterMap = chargerFilterFragment.filterMap;
                if (filterMap != null) {
                    filterMap.reset();
                    chargerFilterFragment.onViewCreated(view2, bundle);
                    return;
                } else {
                    // A filterMap that was never set ends the click with an exception and no
                    // rebuild.
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
        }
    }

    /**
     * Arguments come in the order owner, subject, extra, then kind.
     */
    public ActionClickListener2(Object obj, Object obj2, Object obj3, int i2) {
        kind = i2;
        this.owner = obj;
        this.subject = obj2;
        this.extra = obj3;
    }
}
