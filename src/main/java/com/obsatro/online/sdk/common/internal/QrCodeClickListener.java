/*
 * One click listener shared by three buttons of the QR start-charging fragment, chosen by the
 * which index given at construction. 0 goes back, 1 opens the contract chooser, and any other
 * value launches the sessions status activity and finishes the host. Each branch reads the
 * charger, contract, plug and EV from the fragment's view model and binding at click time, so it
 * acts on whatever they hold when tapped. Results from the launched screens come back through the
 * fragment's contractPickerLauncher and evPickerLauncher.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Contract;
import com.tallerio.api.model.Ev;
import com.tallerio.api.model.Plug;
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity;
import com.tallerio.components.SelectEv;
import com.tallerio.contracts.chooser.ContractChooserActivity;
import com.tallerio.gocharge.databinding.FragmentQrCodeStartChargingBinding;

public final class QrCodeClickListener implements View.OnClickListener {
    public final int which;
    public final QrCodeStartChargingFragment fragment;

    public QrCodeClickListener(QrCodeStartChargingFragment qrCodeStartChargingFragment, int i) {
        this.which = i;
        this.fragment = qrCodeStartChargingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        QrCodeStartChargingFragment qrCodeStartChargingFragment = this.fragment;
        switch (i) {
            case 0:
                int backIndex = QrCodeStartChargingFragment.initialIndex;
                // this$0 is Kotlin's name for the enclosing fragment; a null fragment throws here
                // before any work.
                Intrinsics.checkNotNullParameter(qrCodeStartChargingFragment, "this$0");
                FragmentActivity activity = qrCodeStartChargingFragment.getActivity();
                // A fragment no longer attached has no activity, so the click does nothing.
                if (activity == null) {
                    return;
                }
                try {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                    return;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            case 1:
                int chooserIndex = QrCodeStartChargingFragment.initialIndex;
                Intrinsics.checkNotNullParameter(qrCodeStartChargingFragment, "this$0");
                Charger charger = (Charger) qrCodeStartChargingFragment.getViewModel().getCharger().getValue();
                // Without a loaded charger there is nothing to choose a contract for, so the click
                // is ignored.
                if (charger == null) {
                    return;
                }
                Context context = qrCodeStartChargingFragment.requireContext();
                Contract contract = (Contract) qrCodeStartChargingFragment.getViewModel().getContract().getValue();
                // The current contract id, or null when no contract is set, is passed with the
                // charger; the choice returns through contractPickerLauncher.
                ContractChooserActivity.Companion.launchContractChooser(context, charger, contract != null ? contract.getId() : null, qrCodeStartChargingFragment.contractPickerLauncher);
                return;
            default:
                int statusIndex = QrCodeStartChargingFragment.initialIndex;
                Intrinsics.checkNotNullParameter(qrCodeStartChargingFragment, "this$0");
                RealSessionsStatusActivity.Companion companion = RealSessionsStatusActivity.Companion;
                // Unlike the back branch, requireActivity throws when the fragment is detached
                // instead of returning quietly.
                FragmentActivity hostActivity = qrCodeStartChargingFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
                ActivityResultLauncher<Intent> activityResultLauncher = qrCodeStartChargingFragment.evPickerLauncher;
                Charger sessionCharger = (Charger) qrCodeStartChargingFragment.getViewModel().getCharger().getValue();
                // plugState's value is itself a LiveData, unwrapped twice to reach the plug; the
                // outer value must be set or this line throws.
                Plug plug = (Plug) ((LiveData) qrCodeStartChargingFragment.getViewModel().plugState.getValue()).getValue();
                Contract sessionContract = (Contract) qrCodeStartChargingFragment.getViewModel().getContract().getValue();
                FragmentQrCodeStartChargingBinding binding = qrCodeStartChargingFragment.getBinding();
                // The binding exists only while the fragment's view does, so this branch requires
                // a live view.
                Intrinsics.checkNotNull(binding);
                Ev ev = ((SelectEv) binding.selectEv).getEv();
                // The EV id is null when the selector holds no EV.
                companion.launch(hostActivity, activityResultLauncher, sessionCharger, plug, sessionContract, ev != null ? ev.getId() : null, qrCodeStartChargingFragment.getViewModel().sessionSource);
                Activity currentActivity = qrCodeStartChargingFragment.getActivity();
                if (currentActivity == null) {
                    return;
                }
                // Finishing the host after the launch means going back from the new screen does
                // not return here.
                currentActivity.finish();
                return;
        }
    }
}
