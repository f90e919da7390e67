package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.graphics.Bitmap;

import com.tallerio.api.model.Contract;
import com.tallerio.map.MapViewModel;

import java.util.Iterator;

/**
 * One listener shared by many ChargerDetailFragment callbacks; kind, fixed at construction, picks
 * the branch. Depending on kind, the value is a ResultEvent or a Boolean.
 */
public final class FragmentEventListener implements EventListener {
    public final ChargerDetailFragment owner;
    public final int kind;

    public FragmentEventListener(ChargerDetailFragment fragment, int index) {
        this.kind = index;
        this.owner = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        switch (kind) {
            case 0: {
                ChargerDetailFragment fragment = owner;
                ResultEvent event = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                // Throws if the owning fragment is null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onPhotoClick();
                return;
            }
            case 1: {
                ChargerDetailFragment fragment = owner;
                ResultEvent event = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = event.resultCode;
                // Login state is refreshed whatever the result, even when no data comes back.
                fragment.updateLoginState();
                Intent data = event.data;
                if (data != null) {
                    // A contract id returned in the result data picks a contract. With no data or
                    // no id, nothing else changes.
                    String contractId = data.getStringExtra("var1");
                    if (contractId != null) {
                        final String target = contractId;
                        final ChargerDetailFragment self = fragment;
                        Contract match = null;
                        // Takes the first contract whose id equals the returned one.
                        Iterator iterator = self.getMapViewModel().getContracts().iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (Intrinsics.areEqual(((Contract) next).getId(), target)) {
                                match = (Contract) next;
                                break;
                            }
                        }
                        // Set to null when no contract matches, which clears the previous choice.
                        self.contract = match;
                        fragment.updateEvView();
                        fragment.updateContractView();
                        return;
                    }
                }
                return;
            }
            case 2: {
                ChargerDetailFragment fragment = owner;
                ResultEvent event = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = event.resultCode;
                fragment.updateLoginState();
                // The decoder gets both the result code and the data; a null bitmap means there is
                // nothing to load.
                Bitmap bitmap = CoroutineBuilders.decodeBitmap(fragment.getContext(), event.resultCode, event.data);
                if (bitmap != null) {
                    fragment.new BitmapLoadTask(bitmap).execute(new Void[0]);
                }
                return;
            }
            // The Boolean is ignored; the photo action always runs.
            case 3: {
                ChargerDetailFragment fragment = owner;
                Boolean value2 = (Boolean) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onPhotoClick();
                return;
            }
            case 4: {
                ChargerDetailFragment fragment = owner;
                Boolean value2 = (Boolean) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Throws on a null value; only true starts the charger action.
                Intrinsics.checkNotNullExpressionValue(value2, "it");
                if (value2.booleanValue()) {
                    fragment.clickInBtCharger();
                }
                return;
            }
            case 5: {
                ChargerDetailFragment fragment = owner;
                Boolean value2 = (Boolean) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Repeats the icon click only if the permission check passes. The binding must
                // still exist, or checkNotNull throws.
                if (fragment.checkCameraPermission()) {
                    FragmentChargerDetailsBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.icon.performClick();
                }
                return;
            }
            case 6: {
                ChargerDetailFragment fragment = owner;
                ResultEvent event = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.checkCameraPermission()) {
                    FragmentChargerDetailsBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.icon.performClick();
                }
                return;
            }
            case 7: {
                ChargerDetailFragment fragment = owner;
                ResultEvent value2 = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The result is ignored: sessions and chargers are reloaded, and then the charger
                // named in the arguments.
                MapViewModel vm = fragment.getMapViewModel();
                vm.getMySessions();
                vm.searchChargersAt(null);
                fragment.loadChargerFromArguments();
                return;
            }
            case 8: {
                ChargerDetailFragment fragment = owner;
                ResultEvent result = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = result.resultCode;
                // Login state is refreshed before the favourite is toggled.
                fragment.updateLoginState();
                fragment.addRemoveFavourite();
                return;
            }
            case 9: {
                ChargerDetailFragment fragment = owner;
                ResultEvent event = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = event.resultCode;
                fragment.updateLoginState();
                fragment.refreshContracts();
                // Binds the charger that is already loaded; if none is loaded, fetches it from the
                // arguments.
                if (fragment.charger != null) {
                    fragment.bindCharger();
                } else {
                    fragment.loadChargerFromArguments();
                }
                return;
            }
            case 10: {
                ChargerDetailFragment fragment = owner;
                ResultEvent result = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int code = result.resultCode;
                fragment.updateLoginState();
                return;
            }
            default: {
                ChargerDetailFragment fragment = owner;
                ResultEvent event = (ResultEvent) value;
                ChargerDetailFragment.Launcher launcher = ChargerDetailFragment.LAUNCHER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any result other than 0 (Activity.RESULT_CANCELED) refreshes login state and
                // opens the questions.
                if (event.resultCode != 0) {
                    fragment.updateLoginState();
                    fragment.openQuestions();
                }
                return;
            }
        }
    }
}
