/*
 * A Runnable that sets the visibility of a ChargerDetailsFragment's occupied label from the
 * fragment's current charger status and plug. run reads those fields at the moment it executes,
 * not when the task is built. The default branch runs the same steps as mode 0, so any value of
 * mode gives the same result.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Plug;

public final class OccupiedVisibilityTask implements Runnable {
    public final int mode;
    public final ChargerDetailsFragment owner;

    public OccupiedVisibilityTask(ChargerDetailsFragment chargerDetailsFragment, int i) {
        this.mode = i;
        this.owner = chargerDetailsFragment;
    }

    // The occupied label is shown only for a notifiable plug on a charger whose status is neither "009" nor "003".
    @Override
    public final void run() {
        int currentMode = this.mode;
        boolean visible = true;
        ChargerDetailsFragment chargerDetailsFragment = this.owner;
        switch (currentMode) {
            case 0:
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                NullChecks.checkNotNullParameter(chargerDetailsFragment, "this$0");
                ChargerDetailsBinding chargerDetailsBinding = chargerDetailsFragment.binding;
                // binding must still be set when the task runs; if it is null, the field access on
                // the next line fails.
                NullChecks.checkNotNull(chargerDetailsBinding);
                View detailsOccupiedTv = chargerDetailsBinding.detailsOccupiedTv;
                NullChecks.checkNotNullExpressionValue(detailsOccupiedTv, "binding.detailsOccupiedTv");
                Charger charger = chargerDetailsFragment.charger;
                // A null charger passes null to areEqual, so the status tests fall through to the
                // plug test. Example: status "003" passes the "009" test, fails the "003" test,
                // and the label is hidden. Status "005" with a plug whose canBeNotified is
                // Boolean.TRUE leaves visible true.
                if (!NullChecks.areEqual(charger != null ? charger.getStatus() : null, "009")) {
                    Charger charger1 = chargerDetailsFragment.charger;
                    if (!NullChecks.areEqual(charger1 != null ? charger1.getStatus() : null, "003")) {
                        Plug plug = chargerDetailsFragment.plug;
                        // A null plug, or a canBeNotified value that is null or FALSE, hides the
                        // label.
                        if (plug == null || !NullChecks.areEqual(plug.getCanBeNotified(), Boolean.TRUE)) {
                            visible = false;
                        }
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. GONE also frees the label's layout space,
                // which INVISIBLE would not.
                detailsOccupiedTv.setVisibility(visible ? 0 : 8);
                return;
            default:
                // This branch repeats mode 0 step for step.
                ChargerDetailsFragment.Companion companion2 = ChargerDetailsFragment.Companion;
                NullChecks.checkNotNullParameter(chargerDetailsFragment, "this$0");
                ChargerDetailsBinding chargerDetailsBinding2 = chargerDetailsFragment.binding;
                NullChecks.checkNotNull(chargerDetailsBinding2);
                View detailsOccupiedTv2 = chargerDetailsBinding2.detailsOccupiedTv;
                NullChecks.checkNotNullExpressionValue(detailsOccupiedTv2, "binding.detailsOccupiedTv");
                Charger charger2 = chargerDetailsFragment.charger;
                if (!NullChecks.areEqual(charger2 != null ? charger2.getStatus() : null, "009")) {
                    Charger charger3 = chargerDetailsFragment.charger;
                    if (!NullChecks.areEqual(charger3 != null ? charger3.getStatus() : null, "003")) {
                        Plug plug2 = chargerDetailsFragment.plug;
                        if (plug2 == null || !NullChecks.areEqual(plug2.getCanBeNotified(), Boolean.TRUE)) {
                            visible = false;
                        }
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                detailsOccupiedTv2.setVisibility(visible ? 0 : 8);
                return;
        }
    }
}
