/*
 * Routes activity and permission results back into a ChargerPointDetailsFragment; each instance
 * carries a kind number and runs only the matching branch of onActivityResult. Kinds 3 and 4 cast
 * the value to Boolean, kind 5 to Map, and the rest to ActivityResult, so an instance must be
 * registered with a contract of the matching output type or the cast throws. Several branches
 * refresh the login state and then act: they select a contract by id, encode a picked bitmap in a
 * background task, toggle the favourite, or reload the charger.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.tallerio.api.model.Contract;
import com.tallerio.map.MapViewModel;

import java.util.Iterator;

/**
 * One listener shared by many ChargerPointDetailsFragment callbacks; kind, fixed at construction, picks
 * the branch. Depending on kind, the value is a ActivityResult or a Boolean.
 */
public final class ChargerResultCallback<O> implements ActivityResultCallback<O> {
    /**
     * Every branch acts on this fragment and first checks that it is non-null.
     */
    public final ChargerPointDetailsFragment owner;
    /**
     * Fixed at construction; values other than 0 to 10 fall to the default branch.
     */
    public final int kind;

    public ChargerResultCallback(ChargerPointDetailsFragment fragment, int index) {
        this.kind = index;
        this.owner = fragment;
    }

    @Override
    public final void onActivityResult(O value) {
        switch (kind) {
            case 0: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult event = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 0 ignores the result code and calls onPhotoClick.
                fragment.onPhotoClick();
                return;
            }
            case 1: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult event = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = event.getResultCode();
                // Login state is refreshed before the intent is read, whatever the result code.
                fragment.refreshLoginState();
                Intent data = event.getData();
                if (data != null) {
                    // With no intent or no such extra, the branch returns and leaves contract and
                    // the views untouched.
                    String contractId = data.getStringExtra("var1");
                    if (contractId != null) {
                        final String target = contractId;
                        final ChargerPointDetailsFragment self = fragment;
                        Contract match = null;
                        // Linear search for the first contract whose id equals the extra. For
                        // example, contracts with ids A and B and an extra of B select the second
                        // entry, while an extra of C sets contract to null and the views are still
                        // updated.
                        Iterator iterator = self.getMapViewModel().getContracts().iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (Intrinsics.areEqual(((Contract) next).getId(), target)) {
                                match = (Contract) next;
                                break;
                            }
                        }
                        self.contract = match;
                        fragment.updateEvView();
                        // Both view updates run after contract has been assigned.
                        fragment.updateContractView();
                        return;
                    }
                }
                return;
            }
            case 2: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult event = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = event.getResultCode();
                fragment.refreshLoginState();
                Bitmap bitmap = ChargerDetailsPage.decodeBitmap(fragment.getContext(), event.getResultCode(), event.getData());
                // A null bitmap from decodeBitmap means no encode task is started.
                if (bitmap != null) {
                    // A new BitmapEncodeTask, an inner class of the fragment, is created for each
                    // result and started with execute.
                    fragment.new BitmapEncodeTask(bitmap).execute();
                }
                return;
            }
            case 3: {
                ChargerPointDetailsFragment fragment = owner;
                Boolean value2 = (Boolean) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onPhotoClick();
                return;
            }
            case 4: {
                ChargerPointDetailsFragment fragment = owner;
                Boolean value2 = (Boolean) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 4 throws if the Boolean is null and calls clickInBtCharger only when it is
                // true.
                Intrinsics.checkNotNullExpressionValue(value2, "it");
                if (value2.booleanValue()) {
                    fragment.clickInBtCharger();
                }
                return;
            }
            case 5: {
                ChargerPointDetailsFragment fragment = owner;
                java.util.Map value2 = (java.util.Map) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Once checkCameraPermission returns true, the add-photo view is clicked
                // programmatically to resume the photo flow; the binding must exist at that point
                // or checkNotNull throws.
                if (fragment.checkCameraPermission()) {
                    ChargerFilterBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    binding.addNewPhotoIv.performClick();
                }
                return;
            }
            case 6: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult event = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same as kind 5, but the value is an ActivityResult.
                if (fragment.checkCameraPermission()) {
                    ChargerFilterBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    binding.addNewPhotoIv.performClick();
                }
                return;
            }
            case 7: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult value2 = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 7 ignores the result: it checks active sessions, runs a charger search with
                // a null argument, and then reloads the charger from the fragment arguments.
                MapViewModel vm = fragment.getMapViewModel();
                vm.checkActiveSessions();
                vm.searchChargersAt(null);
                fragment.loadChargerFromArguments();
                return;
            }
            case 8: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult result = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = result.getResultCode();
                fragment.refreshLoginState();
                // Kind 8 calls addRemoveFavourite after refreshing login state, whatever the
                // result code.
                fragment.addRemoveFavourite();
                return;
            }
            case 9: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult event = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = event.getResultCode();
                fragment.refreshLoginState();
                fragment.refreshContracts();
                // Contracts are refreshed first; a charger that is already held is rebound,
                // otherwise it is loaded from the arguments.
                if (fragment.charger != null) {
                    fragment.bindCharger();
                } else {
                    fragment.loadChargerFromArguments();
                }
                return;
            }
            case 10: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult result = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = result.getResultCode();
                // Kind 10 does nothing but refresh the login state.
                fragment.refreshLoginState();
                return;
            }
            default: {
                ChargerPointDetailsFragment fragment = owner;
                ActivityResult event = (ActivityResult) value;
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Result code 0 is Activity.RESULT_CANCELED; any other code, including RESULT_OK
                // (-1), refreshes login and opens the questions screen.
                if (event.getResultCode() != 0) {
                    fragment.refreshLoginState();
                    fragment.openQuestions();
                }
                return;
            }
        }
    }
}
