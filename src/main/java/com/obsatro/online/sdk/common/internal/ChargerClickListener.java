/*
 * Handles every click on the charger details screen with one listener type, where the index fixed
 * at construction picks the action. The actions are: open a tariff detail window, open a
 * comparator window, toggle the favourite, hide the marker overlay and go back, open full charger
 * point details, start a session or register a notify-me, open the contract chooser, and start
 * turn-by-turn navigation. Each action reads the owner fragment's current fields (charger, plug,
 * contract, binding and activity result launchers) when the click happens, not when the listener
 * is built. Windows are added over R.id.nav_host_fragment and pushed on the back stack.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.os.BundleKt;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.tallerio.api.model.Ceme;
import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Contract;
import com.tallerio.api.model.Ev;
import com.tallerio.api.model.Plug;
import com.tallerio.api.model.Tariff;
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity;
import com.tallerio.contracts.chooser.ContractChooserActivity;
import com.tallerio.gocharge.R;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the charger details screen; {@code caseIndex} selects which action it performs.
 */
public final class ChargerClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 choose a branch below; any other value goes to the default branch, which
     * performs the same navigation action as 7.
     */
    public final int caseIndex;
    /**
     * Fragment whose state each branch reads and whose launchers receive results; it is held for
     * the life of this listener.
     */
    public final ChargerDetailsFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View what) {
        String userId;
        switch (this.caseIndex) {
            case 0: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                final FragmentActivity host = detailsFragment.getActivity();
                final Charger charger = detailsFragment.charger;
                // The tariff branch needs a loaded charger; a null charger throws here before any
                // window is built.
                Intrinsics.checkNotNull(charger);
                final Plug plug = detailsFragment.plug;
                final Contract userContract = detailsFragment.contract;
                userId = detailsFragment.getPreference().getUserId();
                TariffRoamingType tariffRoamingType = TariffRoamingType.INSTANCE;
                Tariff tariff = null;
                // A tariff is looked up only for charger types in CHARGER_TYPES; for other types
                // tariff stays null and is still put in the bundle.
                if (TariffRoamingType.CHARGER_TYPES.contains(charger.getChargerType())) {
                    // The fleet id is used as provider only when the contract type equals "fleet";
                    // a null contract makes areEqual compare null with "fleet", giving false and a
                    // null provider.
                    String providerId = Intrinsics.areEqual(userContract != null ? userContract.getContractType() : null, "fleet") ? userContract.getFleetId() : null;
                    if (host != null && host.getApplicationContext() != null) {
                        tariff = ViewBindings2.INSTANCE.findTariff(userId, charger, plug, providerId);
                    }
                }
                if (host != null) {
                    Fragment window = new MobieTariffDetailsFragment();
                    // The geometry is converted once per coordinate; if conversion gives null,
                    // that coordinate is passed as null.
                    LatLng latitudeLatLng = EvDataConverter.INSTANCE.geometryToLatLng(charger.getGeometry());
                    Double latitude = latitudeLatLng != null ? Double.valueOf(latitudeLatLng.getLatitude()) : null;
                    LatLng longitudeLatLng = EvDataConverter.INSTANCE.geometryToLatLng(charger.getGeometry());
                    Double longitude = longitudeLatLng != null ? Double.valueOf(longitudeLatLng.getLongitude()) : null;
                    Ceme.Plans plans;
                    Ceme.Plan plan;
                    String planId;
                    // Any null link in contract, tariff info or plan leaves planId null.
                    if (userContract != null && (plans = userContract.getTariffInfo()) != null && (plan = plans.getPlan()) != null) {
                        planId = plan.getId();
                    } else {
                        planId = null;
                    }
                    List<String> tariffIds;
                    String tariffId;
                    // Plug tariff ids are joined with commas, so ["t1","t2"] becomes "t1,t2" and
                    // an empty list becomes an empty string.
                    if (plug != null && (tariffIds = plug.getTariffId()) != null) {
                        tariffId = String.join(",", tariffIds);
                    } else {
                        tariffId = null;
                    }
                    // Latitude goes under var1, plan id under var2 and longitude under var3;
                    // nullable values are stored as null entries by bundleOf.
                    Bundle bundle = BundleKt.bundleOf(new Pair("var1", latitude), new Pair("var3", longitude), new Pair("var2", planId), new Pair("var4", tariffId), new Pair("var6", tariff), new Pair("var7", charger.getId()), new Pair("var8", charger.getName()), new Pair("var9", charger.getStatusMessage()), new Pair("addressItem", charger.getAddress()), new Pair("chargerType", charger.getChargerType()));
                    window.setArguments(bundle);
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    // The fixed tag stops repeated taps from stacking a second tariff window while
                    // one is still attached.
                    if (supportFragmentManager.findFragmentByTag("TariffMobieFragment") == null) {
                        FragmentTransaction transactionWindow = supportFragmentManager.beginTransaction();
                        transactionWindow.add(R.id.nav_host_fragment, window, "TariffMobieFragment");
                        // Pushing with a null name lets a back press remove just this window.
                        transactionWindow.addToBackStack(null);
                        transactionWindow.commit();
                    }
                }
                return;
            }
            case 1: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // rather than returning null.
                final FragmentActivity activity = detailsFragment.requireActivity();
                final Charger chargerItem = detailsFragment.charger;
                final Plug connector = detailsFragment.plug;
                Fragment window = new ComparatorFragment();
                // Charger and plug are passed as they stand, so either may be null in the
                // comparator's arguments.
                Bundle bundle = BundleKt.bundleOf(new Pair("var2", chargerItem), new Pair("var3", connector));
                if (activity != null) {
                    window.setArguments(bundle);
                    // The tag is the same on every click, so the lookup below finds a copy
                    // already added by an earlier click.
                    String tag = "ComparatorFragment";
                    Intrinsics.checkNotNullExpressionValue(tag, "fragment.toString()");
                    if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transactionWindow = supportFragmentManager.beginTransaction();
                        transactionWindow.add(R.id.nav_host_fragment, window, tag);
                        transactionWindow.addToBackStack(null);
                        transactionWindow.commit();
                    }
                }
                return;
            }
            case 2: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // The favourite state and any persistence are handled by the fragment.
                detailsFragment.toggleFavourite();
                return;
            }
            case 3: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                ChargerDetailsBinding chargerDetailsBinding = detailsFragment.binding;
                Intrinsics.checkNotNull(chargerDetailsBinding);
                View selectedMarkerIv = chargerDetailsBinding.getSelectedMarkerIv();
                Intrinsics.checkNotNullExpressionValue(selectedMarkerIv, "binding.selectedMarkerIv");
                // 8 == View.GONE
                selectedMarkerIv.setVisibility(8);
                // The background view is hidden as well, so the marker and background are both
                // gone before the back press is dispatched.
                ChargerDetailsBinding currentBinding = detailsFragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                View backgroundView = currentBinding.getBackgroundView();
                Intrinsics.checkNotNullExpressionValue(backgroundView, "binding.backgroundView");
                backgroundView.setVisibility(8);
                ComponentActivity activity = detailsFragment.getActivity();
                if (activity != null) {
                    // A failure while dispatching back is recorded to Crashlytics instead of
                    // propagating out of the click handler.
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
                return;
            }
            case 4: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                final FragmentActivity activity = detailsFragment.getActivity();
                final Charger chargerItem = detailsFragment.charger;
                if (activity != null) {
                    Fragment window = new ChargerPointDetailsFragment();
                    // Only the charger is passed here, under the same var2 key the comparator
                    // branch uses.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("var2", chargerItem);
                    window.setArguments(bundle);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // The same top and bottom swipe pair is used for enter, exit, pop enter and
                    // pop exit.
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe);
                    // Unlike the tariff and comparator branches, no tag lookup comes before this
                    // add.
                    fragmentTransaction.add(R.id.nav_host_fragment, window, "ChargerPointFullDetailsFragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                return;
            }
            case 5: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // A signed-out user is sent to account creation through loadUiLauncher and nothing
                // else happens on this click.
                if (!detailsFragment.getViewModel().isUserLoggedIn()) {
                    CreateAccountActivity.Companion.launch(detailsFragment.requireActivity(), detailsFragment.loadUiLauncher);
                    return;
                }
                ChargerDetailsBinding chargerDetailsBinding = detailsFragment.binding;
                Intrinsics.checkNotNull(chargerDetailsBinding);
                // The notify-me button's translate key sets the mode: any key other than
                // "chargerDetails_notifyMe" starts a charging session, while that exact key
                // registers a notify-me request.
                if (!Intrinsics.areEqual(chargerDetailsBinding.getNotifyMeButton().getTranslateKey(), "chargerDetails_notifyMe")) {
                    RealSessionsStatusActivity.Companion sessionsCompanion = RealSessionsStatusActivity.Companion;
                    FragmentActivity activity = detailsFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    ActivityResultLauncher<Intent> activityResultLauncher = detailsFragment.chargerLauncher;
                    Charger chargerItem = detailsFragment.charger;
                    Plug connector = detailsFragment.plug;
                    Contract userContract = detailsFragment.contract;
                    ChargerDetailsBinding evBinding = detailsFragment.binding;
                    Intrinsics.checkNotNull(evBinding);
                    Ev selectedEV = evBinding.getEvSelector().getEv();
                    // With no EV chosen in the selector, the session starts with a null EV id.
                    String evId = selectedEV != null ? selectedEV.getId() : null;
                    // Unlike the tariff branch, which reads the preference store, this branch
                    // takes the user id from the view model.
                    userId = detailsFragment.getViewModel().getUserId();
                    sessionsCompanion.startSession(activity, activityResultLauncher, chargerItem, connector, userContract, evId, userId);
                    return;
                }
                String connectorCode = detailsFragment.connectorCode;
                // Without a connector code the notify-me click does nothing.
                if (connectorCode != null) {
                    detailsFragment.getViewModel().setNotifyMe(detailsFragment.charger, connectorCode);
                    // The collector runs in the fragment's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChargerDetailsStateCollector(detailsFragment).run(continuation));
                }
                return;
            }
            case 6: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // The current contract id, or null if there is none, is passed as the existing
                // choice; the selection comes back through contractLauncher.
                ContractChooserActivity.Companion.launchContractChooser(detailsFragment.requireContext(), detailsFragment.charger, detailsFragment.contract != null ? detailsFragment.contract.getId() : null, detailsFragment.contractLauncher);
                return;
            }
            case 7: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                Charger chargerItem = detailsFragment.charger;
                // A null charger passes null geometry to the converter; a null result skips
                // navigation.
                com.google.android.gms.maps.model.LatLng destination = EvDataConverter.INSTANCE.geometryToGmsLatLng(chargerItem != null ? chargerItem.getGeometry() : null);
                if (destination != null) {
                    Context context = detailsFragment.getContext();
                    Intrinsics.checkNotNull(detailsFragment.charger);
                    // For a destination at 38.7, -9.1 the URI becomes
                    // "google.navigation:q=38.7,-9.1"; ACTION_VIEW lets an installed navigation
                    // app handle it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + destination.latitude + "," + destination.longitude)));
                }
                return;
            }
            // Index 7 and any unmatched index both start navigation to the charger.
            default: {
                ChargerDetailsFragment detailsFragment = this.owner;
                ChargerDetailsFragment.Companion companion = ChargerDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                Charger chargerItem = detailsFragment.charger;
                com.google.android.gms.maps.model.LatLng destination = EvDataConverter.INSTANCE.geometryToGmsLatLng(chargerItem != null ? chargerItem.getGeometry() : null);
                if (destination != null) {
                    Context context = detailsFragment.getContext();
                    Intrinsics.checkNotNull(detailsFragment.charger);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + destination.latitude + "," + destination.longitude)));
                }
                return;
            }
        }
    }

    /**
     * The index is stored as given and is not range-checked; values outside 0 to 7 fall to the
     * default branch.
     */
    public ChargerClickListener(ChargerDetailsFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }
}
