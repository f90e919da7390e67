/*
 * Click handler for the contract details screen, where one class serves several buttons through an
 * int selector given at construction. Selector 0 triggers the activity's back handling. Selector 1
 * starts one coroutine in the view model's scope and another in the fragment's lifecycle scope.
 * Selector 2 and any other value each navigate to a different physical-card destination.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.tallerio.contracts.ContractDetailsFragment;
import com.tallerio.contracts.ContractsViewModel;
import com.tallerio.gocharge.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ContractsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 goes back, 1 starts the two coroutines, 2 opens the
     * physical card request screen, and any other value opens card activation.
     */
    public final int which;
    public final ContractDetailsFragment fragment;

    public ContractsClickListener(ContractDetailsFragment contractDetailsFragment, int i) {
        this.which = i;
        this.fragment = contractDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                Fragment fragment = this.fragment;
                int i = ContractDetailsFragment.initMarker;
                // Throws if the fragment reference is null, before the fragment is used.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                // A fragment that is no longer attached has no activity, so the click does
                // nothing.
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        // Any failure during back handling is sent to Crashlytics and swallowed,
                        // so the click never crashes the app.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return;
            case 1:
                ContractDetailsFragment fragment2 = this.fragment;
                int i2 = ContractDetailsFragment.initMarker;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ContractsViewModel viewModel = fragment2.getViewModel();
                // Runs in the view model's scope, so this work is not cancelled when the
                // fragment's lifecycle ends.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContractsViewModelBlock(viewModel, null));
                // Tied to the fragment's lifecycle and cancelled when it is destroyed. This code
                // only launches both coroutines; it sets no order between them.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContractDetailsBlock(fragment2, null));
                return;
            case 2:
                ContractDetailsFragment fragment3 = this.fragment;
                int i3 = ContractDetailsFragment.initMarker;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                NavHostFragment.findNavController(fragment3).navigate(R.id.action_contractsFragment_to_requestPhysicalCardFragment, null);
                return;
            // Reached for every selector other than 0, 1 and 2, including negative values.
            default:
                ContractDetailsFragment fragment4 = this.fragment;
                int i4 = ContractDetailsFragment.initMarker;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                NavHostFragment.findNavController(fragment4).navigate(R.id.action_contractsFragment_to_activatePhysicalCardFragment, null);
                return;
        }
    }
}
