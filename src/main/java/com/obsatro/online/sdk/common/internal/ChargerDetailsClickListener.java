/*
 * Routes the clicks of a charger details screen through one View.OnClickListener class. Each
 * instance holds an integer click type, fixed at construction, and the fragment it acts on, and
 * onClick switches on that type. Most branches read or change the fragment's shared state
 * (selectedIndex, autoStop, charger, selectedPlug, contract and its view binding), so the charging
 * mode picked by one click shapes what a later charge or schedule click sends. Other branches
 * start coroutines on the map view model, open dialogs or the tariff page, or hand off to activity
 * result launchers held by the fragment. Each branch reads the binding again and requires it to be
 * non-null, so clicks must arrive while the fragment's view exists.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tallerio.api.model.Availability;
import com.tallerio.api.model.Charger;
import com.tallerio.api.model.Contract;
import com.tallerio.api.model.Ev;
import com.tallerio.api.model.Geometry;
import com.tallerio.api.model.Plug;
import com.tallerio.api.model.Tariff;
import com.tallerio.api.model.request.ConnectionStationRequest;
import com.tallerio.contracts.chooser.ContractChooserActivity;
import com.tallerio.map.MapViewModel;
import com.tallerio.myaccount.login_create_account.CreateAccountActivity;
import com.google.android.gms.maps.model.LatLng;
import android.provider.MediaStore;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentTransaction;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One class serves many buttons: the fragment builds an instance per button with a different click
 * type, and both fields stay fixed for the life of the instance.
 */
public final class ChargerDetailsClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 through 20 each map to one action, and any other value falls
     * to the default branch, which opens the system app details settings page.
     */
    public final int clickType;
    /**
     * The fragment whose binding, launchers and fields every branch reads or mutates; this
     * listener keeps no state of its own.
     */
    public final ChargerPointDetailsFragment fragment;

    /**
     * Every case re-checks that the fragment is non-null and, before touching a view, that
     * getBinding() is non-null, so a click after the fragment's view is gone throws instead of
     * acting on stale views.
     */
    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        ChargerPointDetailsFragment chargerDetailFragment = this.fragment;
        switch (i) {
            case 0:
                ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                ChargerFilterBinding fragmentChargerDetailsBinding = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding);
                View view2 = fragmentChargerDetailsBinding.layoutMoreDetailsLl;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutMoreDetailsLl");
                // A visibility of 0 is View.VISIBLE, so the label is set to the opposite of the
                // new state: an open details block gets the "general_more" key because it is about
                // to close.
                if (view2.getVisibility() == 0) {
                    ChargerFilterBinding fragmentChargerDetailsBinding2 = chargerDetailFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding2);
                    fragmentChargerDetailsBinding2.moreLessTv.setTextKey("general_more");
                } else {
                    ChargerFilterBinding fragmentChargerDetailsBinding3 = chargerDetailFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding3);
                    fragmentChargerDetailsBinding3.moreLessTv.setTextKey("general_less");
                }
                ChargerFilterBinding fragmentChargerDetailsBinding4 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding4);
                View view3 = fragmentChargerDetailsBinding4.layoutMoreDetailsLl;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.layoutMoreDetailsLl");
                ChargerFilterBinding fragmentChargerDetailsBinding5 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding5);
                View view4 = fragmentChargerDetailsBinding5.layoutMoreDetailsLl;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.layoutMoreDetailsLl");
                // Flips between VISIBLE (0) and GONE (8): a visible block becomes 8 and a gone one
                // becomes 0. The check reads the state before the change, so it must stay on the
                // right side of the assignment.
                view3.setVisibility(view4.getVisibility() == 0 ? 8 : 0);
                return;
            case 1:
                ChargerPointDetailsFragment.Launcher launcher2 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                int selectedIndex = chargerDetailFragment.selectedIndex;
                // selectedIndex 1 to 3 are the auto-stop modes (minutes, energy, money) and go to
                // the else branch. 4 is scheduling. Any other value, such as 5 or 6, does nothing
                // on this click.
                if (selectedIndex != 1 && selectedIndex != 2 && selectedIndex != 3) {
                    if (selectedIndex == 4) {
                        ChargerFilterBinding fragmentChargerDetailsBinding6 = chargerDetailFragment.getBinding();
                        Intrinsics.checkNotNull(fragmentChargerDetailsBinding6);
                        Ev ev = fragmentChargerDetailsBinding6.selectEvComp.getEv();
                        String evId = ev != null ? ev.getId() : null;
                        // Starts as "-1" so the schedule request sends that id when no EV is
                        // selected. It is replaced below only if the EV component holds an EV.
                        String selectedEvId = "-1";
                        // With no EV selected, evId is null, so this is false and the calculator
                        // branch runs with a null EV. Only an EV whose id is exactly "-1" takes
                        // the fixed limit.
                        boolean isDefaultEv = Intrinsics.areEqual(evId, "-1");
                        double duration = 0.0d;
                        double chargingMinutes;
                        if (isDefaultEv) {
                            // The "-1" EV gets a fixed limit of 24 minutes instead of a value
                            // worked out from capacity and plug power.
                            chargingMinutes = 24.0d;
                        } else {
                            ChargerFilterBinding fragmentChargerDetailsBinding7 = chargerDetailFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding7);
                            double evCapacity = ChargeCostCalculator.INSTANCE.getEvCapacity(fragmentChargerDetailsBinding7.selectEvComp.getEv());
                            Plug plug = chargerDetailFragment.selectedPlug;
                            Double power = plug != null ? plug.getPower() : null;
                            ChargerFilterBinding fragmentChargerDetailsBinding8 = chargerDetailFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding8);
                            // A missing plug or plug power passes 0.0 as power. The calculator's
                            // result is raised by 20 percent: for example, 75 minutes becomes
                            // 90.0.
                            chargingMinutes = ChargeCostCalculator.INSTANCE.chargingMinutes(evCapacity, power != null ? power.doubleValue() : 0.0d, ChargeCostCalculator.INSTANCE.getPlugPower(fragmentChargerDetailsBinding8.selectEvComp.getEv(), chargerDetailFragment.selectedPlug)) * 1.2d;
                        }
                        ChargerFilterBinding fragmentChargerDetailsBinding9 = chargerDetailFragment.getBinding();
                        Intrinsics.checkNotNull(fragmentChargerDetailsBinding9);
                        Calendar calendar = fragmentChargerDetailsBinding9.chargingSchedulingPikerDateEnd.getCalendar();
                        // Duration stays 0 unless both the end and start pickers hold a calendar.
                        // TimeUnit.toMinutes truncates, so a start of 10:00 and an end of 11:30:59
                        // gives 90.
                        if (calendar != null) {
                            long timeInMillis = calendar.getTimeInMillis();
                            ChargerFilterBinding fragmentChargerDetailsBinding10 = chargerDetailFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding10);
                            Calendar calendar2 = fragmentChargerDetailsBinding10.chargingSchedulingPikerDateStart.getCalendar();
                            Long difference = calendar2 != null ? Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(timeInMillis - calendar2.getTimeInMillis())) : null;
                            if (difference != null) {
                                duration = difference.longValue();
                            }
                        }
                        // The scheduled window may not reach the allowed charging time
                        if (duration >= chargingMinutes) {
                            // With no context the click ends silently: no toast and no scheduling.
                            if (chargerDetailFragment.getContext() != null) {
                                String message = chargerDetailFragment.getMapViewModel().translate("chargerPointFullDetails_chargingTimeCannotBeLongerThan");
                                String text;
                                if (message != null) {
                                    EvDataConverter filterMapJsonConverter = EvDataConverter.INSTANCE;
                                    // The limit is cut to whole minutes before converting to
                                    // seconds: 90.6 minutes becomes 90, then 5400.0 seconds, which
                                    // is formatted and put in place of "XX" in the translated
                                    // message.
                                    Double maxDuration = Double.valueOf((double) TimeUnit.MINUTES.toSeconds((long) chargingMinutes));
                                    ChargerFilterBinding fragmentChargerDetailsBinding11 = chargerDetailFragment.getBinding();
                                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding11);
                                    text = message.replace("XX", filterMapJsonConverter.formatShortDuration(maxDuration, fragmentChargerDetailsBinding11.timeTv));
                                } else {
                                    // A missing translation leaves the toast text null, and it is
                                    // still passed to showToast.
                                    text = null;
                                }
                                FragmentActivity toastActivity = chargerDetailFragment.requireActivity();
                                if (toastActivity != null) {
                                    Analytics.INSTANCE.showToast(toastActivity, text);
                                }
                            }
                        } else {
                            // A window shorter than the limit is sent to the server. The charger,
                            // plug id, EV id, both picker dates, contract id and tariff id are
                            // gathered from the fragment's current state at the moment of the
                            // click.
                            MapViewModel mapViewModel = chargerDetailFragment.getMapViewModel();
                            Charger selectedCharger = chargerDetailFragment.charger;
                            String plugId = chargerDetailFragment.selectedPlugId;
                            ChargerFilterBinding fragmentChargerDetailsBinding12 = chargerDetailFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding12);
                            // When an EV is present its id replaces "-1". An EV whose id is null
                            // sends null rather than "-1".
                            if (fragmentChargerDetailsBinding12.selectEvComp.getEv() != null) {
                                ChargerFilterBinding fragmentChargerDetailsBinding13 = chargerDetailFragment.getBinding();
                                Intrinsics.checkNotNull(fragmentChargerDetailsBinding13);
                                Ev selectedEv = fragmentChargerDetailsBinding13.selectEvComp.getEv();
                                selectedEvId = selectedEv != null ? selectedEv.getId() : null;
                            }
                            ChargerFilterBinding fragmentChargerDetailsBinding14 = chargerDetailFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding14);
                            // The end picker's date comes before the start picker's in the
                            // ChargerSessionScheduleLambda arguments, so keep both in this order.
                            String dateToSendToServer = fragmentChargerDetailsBinding14.chargingSchedulingPikerDateEnd.getDateToSendToServer();
                            ChargerFilterBinding fragmentChargerDetailsBinding15 = chargerDetailFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding15);
                            String dateToSendToServer2 = fragmentChargerDetailsBinding15.chargingSchedulingPikerDateStart.getDateToSendToServer();
                            Charger charger = chargerDetailFragment.charger;
                            String chargerType = charger != null ? charger.getChargerType() : null;
                            Charger charger2 = chargerDetailFragment.charger;
                            // No selected contract means a null contract key in the request.
                            String contractKey = chargerDetailFragment.contract != null ? chargerDetailFragment.contract.getId() : null;
                            String markerIconId = chargerDetailFragment.getMapViewModel().getMarkerIconId();
                            Charger charger3 = chargerDetailFragment.charger;
                            Plug plug2 = chargerDetailFragment.selectedPlug;
                            Contract contract = chargerDetailFragment.contract;
                            // A tariff is looked up only when both the charger and the selected
                            // plug are set, using the map's marker icon id and the contract's
                            // fleet id, which may be null. Otherwise the tariff id sent is null.
                            Tariff tariff = charger3 != null && plug2 != null ? ViewBindings2.INSTANCE.findTariff(markerIconId, charger3, plug2, contract != null ? contract.getFleetId() : null) : null;
                            String tariffId = tariff != null ? tariff.getTariffId() : null;
                            // The request runs in the view model's scope, so it is tied to the
                            // view model's lifetime rather than to this fragment's view.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(mapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChargerSessionScheduleLambda(mapViewModel, selectedCharger, plugId, selectedEvId, dateToSendToServer, dateToSendToServer2, contractKey, tariffId));
                            // A second, separate coroutine on the fragment's lifecycle scope.
                            // launch returns at once, so this one does not wait for the scheduling
                            // request to finish.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(chargerDetailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadScheduleCoroutine(chargerDetailFragment));
                        }
                    }
                } else {
                    // For modes 1 to 3 the auto-stop made when the mode was picked is refreshed
                    // from its picker's current value before charging. A null autoStop skips the
                    // refresh, but charging still starts.
                    ConnectionStationRequest.AutoStop autoStop = chargerDetailFragment.autoStop;
                    if (autoStop != null) {
                        // Refresh the auto stop value from the picker matching its unit
                        String uom = autoStop.getUom();
                        if (uom != null) {
                            int hashCode = uom.hashCode();
                            if (hashCode != 115) {
                                if (hashCode != 3793) {
                                    if (hashCode == 8364 && uom.equals("\u20ac")) {
                                        ChargerFilterBinding fragmentChargerDetailsBinding16 = chargerDetailFragment.getBinding();
                                        Intrinsics.checkNotNull(fragmentChargerDetailsBinding16);
                                        Double value;
                                        // Money picker mapping: a picker value of 1 becomes 2.5,
                                        // and any other value n becomes n + 1, so 4 gives 5.0.
                                        if (fragmentChargerDetailsBinding16.numberPikerSpendNp.getValue() == 1) {
                                            value = 2.5d;
                                        } else {
                                            ChargerFilterBinding fragmentChargerDetailsBinding17 = chargerDetailFragment.getBinding();
                                            Intrinsics.checkNotNull(fragmentChargerDetailsBinding17);
                                            value = (double) (fragmentChargerDetailsBinding17.numberPikerSpendNp.getValue() + 1);
                                        }
                                        autoStop.setValue(value);
                                    }
                                } else if (uom.equals("wh")) {
                                    ChargerFilterBinding fragmentChargerDetailsBinding19 = chargerDetailFragment.getBinding();
                                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding19);
                                    // The energy picker is scaled by 1000 to reach the "wh" unit:
                                    // 7 gives 7000.0.
                                    autoStop.setValue((double) (fragmentChargerDetailsBinding19.numberPikerkWhNp.getValue() * 1000));
                                }
                            } else if (uom.equals("s")) {
                                ChargerFilterBinding fragmentChargerDetailsBinding20 = chargerDetailFragment.getBinding();
                                Intrinsics.checkNotNull(fragmentChargerDetailsBinding20);
                                // The minutes picker value is multiplied by 60 and then by 5 here:
                                // a picker value of 3 gives 900.0.
                                autoStop.setValue((double) (fragmentChargerDetailsBinding20.numberPikerMinNp.getValue() * 60 * 5));
                            }
                        }
                    }
                    // Runs for every mode from 1 to 3, even when autoStop is null or its unit
                    // matched none of the three strings.
                    chargerDetailFragment.clickInBtCharger();
                }
                return;
            case 2:
                ChargerPointDetailsFragment.Launcher launcher3 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                ChargerFilterBinding fragmentChargerDetailsBinding21 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding21);
                // Triggers whatever listener moreMenuBt holds, as if the user had tapped it,
                // before the bottom buttons are shown again.
                fragmentChargerDetailsBinding21.moreMenuBt.performClick();
                ChargerFilterBinding fragmentChargerDetailsBinding22 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding22);
                View view5 = fragmentChargerDetailsBinding22.bottomButtonsLl;
                Intrinsics.checkNotNullExpressionValue(view5, "binding.bottomButtonsLl");
                view5.setVisibility(0);
                // Clearing autoStop means a following charge click in modes 1 to 3 skips the
                // refresh and starts charging with no auto-stop value.
                chargerDetailFragment.autoStop = null;
                return;
            case 3:
                ChargerPointDetailsFragment.Launcher launcher4 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                ChargerFilterBinding fragmentChargerDetailsBinding23 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding23);
                Animation rotateAnimation;
                // Visibility 0 (VISIBLE) collapses the section. This hides the custom charge
                // layout as well, while expanding shows only the text view.
                if (fragmentChargerDetailsBinding23.customChargeTv.getVisibility() == 0) {
                    ChargerFilterBinding fragmentChargerDetailsBinding25 = chargerDetailFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding25);
                    View textView2 = fragmentChargerDetailsBinding25.customChargeTv;
                    Intrinsics.checkNotNullExpressionValue(textView2, "binding.customChargeTv");
                    textView2.setVisibility(8);
                    ChargerFilterBinding fragmentChargerDetailsBinding26 = chargerDetailFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding26);
                    View view6 = fragmentChargerDetailsBinding26.customChargeLl;
                    Intrinsics.checkNotNullExpressionValue(view6, "binding.customChargeLl");
                    view6.setVisibility(8);
                    // Pivot type 1 is Animation.RELATIVE_TO_SELF, and 0.5f on both axes turns the
                    // button about its own centre, back from 180 to 0 degrees.
                    rotateAnimation = new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
                } else {
                    ChargerFilterBinding fragmentChargerDetailsBinding27 = chargerDetailFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentChargerDetailsBinding27);
                    View textView3 = fragmentChargerDetailsBinding27.customChargeTv;
                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.customChargeTv");
                    textView3.setVisibility(0);
                    rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                }
                rotateAnimation.setDuration(300L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                // fillAfter keeps the button at its final angle after the 300 ms linear turn, so
                // the arrow stays flipped until the next toggle.
                rotateAnimation.setFillAfter(true);
                ChargerFilterBinding fragmentChargerDetailsBinding28 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding28);
                fragmentChargerDetailsBinding28.moreMenuBt.startAnimation(rotateAnimation);
                return;
            case 4:
                ChargerPointDetailsFragment.Launcher launcher5 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                ChargerFilterBinding fragmentChargerDetailsBinding29 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding29);
                View view7 = fragmentChargerDetailsBinding29.customChargeLl;
                Intrinsics.checkNotNullExpressionValue(view7, "binding.customChargeLl");
                view7.setVisibility(0);
                ChargerFilterBinding fragmentChargerDetailsBinding30 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding30);
                View customChargerButton = fragmentChargerDetailsBinding30.customChargerBt;
                Intrinsics.checkNotNullExpressionValue(customChargerButton, "binding.customChargerBt");
                customChargerButton.setVisibility(0);
                ChargerFilterBinding fragmentChargerDetailsBinding31 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding31);
                View view8 = fragmentChargerDetailsBinding31.bottomButtonsLl;
                Intrinsics.checkNotNullExpressionValue(view8, "binding.bottomButtonsLl");
                view8.setVisibility(8);
                ChargerFilterBinding fragmentChargerDetailsBinding32 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding32);
                // Posting defers fullScroll until the views just made visible have been laid out,
                // so the scroll reaches their real bottom.
                fragmentChargerDetailsBinding32.nestedScrollView.post(() -> fragmentChargerDetailsBinding32.nestedScrollView.fullScroll(View.FOCUS_DOWN));
                return;
            case 5:
                ChargerPointDetailsFragment.Launcher launcher6 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // Selecting the minutes mode sets selectedIndex 1, which the charge click (case 1)
                // reads to choose the auto-stop path.
                chargerDetailFragment.selectedIndex = 1;
                ChargerFilterBinding fragmentChargerDetailsBinding33 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding33);
                fragmentChargerDetailsBinding33.customChargerBt.applyTranslateKey("chargerDetails_charge");
                ChargerFilterBinding fragmentChargerDetailsBinding34 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding34);
                // The first auto-stop for minutes is the picker value times 60: 30 gives 1800.0
                // seconds.
                chargerDetailFragment.autoStop = new ConnectionStationRequest.AutoStop("s", Double.valueOf((double) (fragmentChargerDetailsBinding34.numberPikerMinNp.getValue() * 60)));
                ChargerFilterBinding fragmentChargerDetailsBinding35 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding35);
                chargerDetailFragment.setRadioChecked(fragmentChargerDetailsBinding35.radioMinRb);
                chargerDetailFragment.showPickerForMode(1);
                return;
            case 6:
                ChargerPointDetailsFragment.Launcher launcher7 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                chargerDetailFragment.selectedIndex = 2;
                ChargerFilterBinding fragmentChargerDetailsBinding36 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding36);
                fragmentChargerDetailsBinding36.customChargerBt.applyTranslateKey("chargerDetails_charge");
                ChargerFilterBinding fragmentChargerDetailsBinding37 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding37);
                // The energy mode sets selectedIndex 2 and starts autoStop at picker times 1000: 7
                // gives 7000.0 in "wh".
                chargerDetailFragment.autoStop = new ConnectionStationRequest.AutoStop("wh", Double.valueOf((double) (fragmentChargerDetailsBinding37.numberPikerkWhNp.getValue() * 1000)));
                ChargerFilterBinding fragmentChargerDetailsBinding38 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding38);
                chargerDetailFragment.setRadioChecked(fragmentChargerDetailsBinding38.radiokWhRb);
                chargerDetailFragment.showPickerForMode(2);
                return;
            case 7:
                ChargerPointDetailsFragment.Launcher launcher8 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                chargerDetailFragment.selectedIndex = 3;
                ChargerFilterBinding fragmentChargerDetailsBinding39 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding39);
                fragmentChargerDetailsBinding39.customChargerBt.applyTranslateKey("chargerDetails_charge");
                ChargerFilterBinding fragmentChargerDetailsBinding40 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding40);
                // The money mode sets selectedIndex 3 and starts autoStop at the raw picker value
                // in "€". The charge click later remaps it with the 2.5 or n + 1 rule.
                chargerDetailFragment.autoStop = new ConnectionStationRequest.AutoStop("€", Double.valueOf((double) fragmentChargerDetailsBinding40.numberPikerSpendNp.getValue()));
                ChargerFilterBinding fragmentChargerDetailsBinding41 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding41);
                chargerDetailFragment.setRadioChecked(fragmentChargerDetailsBinding41.radioSpendOnyMoneyRb);
                chargerDetailFragment.showPickerForMode(3);
                return;
            case 8:
                ChargerPointDetailsFragment.Launcher launcher9 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // The scheduling mode sets selectedIndex 4 and relabels the button with the
                // schedule key. autoStop is left as it was.
                chargerDetailFragment.selectedIndex = 4;
                ChargerFilterBinding fragmentChargerDetailsBinding42 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding42);
                fragmentChargerDetailsBinding42.customChargerBt.applyTranslateKey("chargerPointFullDetails_schedule");
                ChargerFilterBinding fragmentChargerDetailsBinding43 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding43);
                chargerDetailFragment.setRadioChecked(fragmentChargerDetailsBinding43.radioChargingSchedulingRb);
                chargerDetailFragment.showPickerForMode(4);
                return;
            case 9:
                ChargerPointDetailsFragment.Launcher launcher10 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // Modes 5 and 6 (here and in case 10) change neither the button label nor
                // autoStop. The charge click does nothing for them.
                chargerDetailFragment.selectedIndex = 5;
                ChargerFilterBinding fragmentChargerDetailsBinding44 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding44);
                chargerDetailFragment.setRadioChecked(fragmentChargerDetailsBinding44.radioLowerTariffPeriodRb);
                chargerDetailFragment.showPickerForMode(5);
                return;
            case 10:
                ChargerPointDetailsFragment.Launcher launcher11 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                chargerDetailFragment.selectedIndex = 6;
                ChargerFilterBinding fragmentChargerDetailsBinding45 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding45);
                chargerDetailFragment.setRadioChecked(fragmentChargerDetailsBinding45.radioGreenChargingRb);
                chargerDetailFragment.showPickerForMode(6);
                return;
            case 11:
                ChargerPointDetailsFragment.Launcher launcher12 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // getActivity() is null once the fragment is detached, and then the click is
                // ignored.
                ComponentActivity activity = chargerDetailFragment.getActivity();
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        // Any failure during back navigation is reported to Crashlytics instead of
                        // crashing the screen.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return;
            case 12:
                ChargerPointDetailsFragment.Launcher launcher13 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // The camera is launched only when checkCameraPermission() returns true. Otherwise
                // this click does nothing.
                if (chargerDetailFragment.checkCameraPermission()) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (cameraIntent != null) {
                        chargerDetailFragment.chargingLauncher.launch(cameraIntent);
                    }
                }
                return;
            case 13:
                ChargerPointDetailsFragment.Launcher launcher14 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                Charger charger5 = chargerDetailFragment.charger;
                if (charger5 != null) {
                    Geometry geometry = charger5.getGeometry();
                    if (geometry != null) {
                        List<Double> coordinates = geometry.getCoordinates();
                        if (coordinates != null) {
                            // Coordinates are read as longitude first: index 1 is the latitude and
                            // index 0 is the longitude. The list needs at least two entries, or
                            // get throws.
                            LatLng latLng = new LatLng(coordinates.get(1).doubleValue(), coordinates.get(0).doubleValue());
                            // Builds a "google.navigation:q=lat,lng" view intent for turn-by-turn
                            // navigation to the charger, for example
                            // "google.navigation:q=38.7,-9.1".
                            chargerDetailFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude)));
                        }
                    }
                }
                return;
            case 14:
                ChargerPointDetailsFragment.Launcher launcher15 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // A guest is sent to account creation, with chargerLauncher receiving the result.
                // A logged-in user goes straight to openQuestions().
                if (!chargerDetailFragment.isLoggedIn) {
                    CreateAccountActivity.Companion.launch(chargerDetailFragment.requireActivity(), chargerDetailFragment.chargerLauncher);
                } else {
                    chargerDetailFragment.openQuestions();
                }
                return;
            case 15:
                ChargerPointDetailsFragment.Launcher launcher16 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                OperatorInfoDialog operatorInfoDialogFragment = new OperatorInfoDialog();
                // The dialog receives lastCharger's operator email as "var1" and its contact as
                // "var2". Either is null when lastCharger is null, and the dialog still opens.
                Pair[] pairs = new Pair[2];
                Charger charger6 = chargerDetailFragment.lastCharger;
                pairs[0] = new Pair("var1", charger6 != null ? charger6.getOperatorEmail() : null);
                Charger charger7 = chargerDetailFragment.lastCharger;
                pairs[1] = new Pair("var2", charger7 != null ? charger7.getOperatorContact() : null);
                operatorInfoDialogFragment.setArguments(BundleKt.bundleOf(pairs));
                FragmentActivity activity2 = chargerDetailFragment.getActivity();
                FragmentManager supportFragmentManager;
                // Without an activity or its support fragment manager the transaction is null and
                // no dialog is shown.
                FragmentTransaction beginTransaction = (activity2 == null || (supportFragmentManager = activity2.getSupportFragmentManager()) == null) ? null : supportFragmentManager.beginTransaction();
                if (beginTransaction != null) {
                    operatorInfoDialogFragment.show(beginTransaction, "OperatorInfoDialog");
                }
                return;
            case 16:
                ChargerPointDetailsFragment.Launcher launcher17 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                Charger charger8 = chargerDetailFragment.lastCharger;
                if (charger8 != null) {
                    Availability availability = charger8.getAvailability();
                    if (availability != null) {
                        // The availability dialog opens only when lastCharger and its availability
                        // are both non-null, with the availability passed as "var1".
                        AvailabilityDialogFragment availabilityDialogFragment = new AvailabilityDialogFragment();
                        availabilityDialogFragment.setArguments(BundleKt.bundleOf(new Pair("var1", availability)));
                        FragmentActivity activity3 = chargerDetailFragment.getActivity();
                        FragmentManager supportFragmentManager2;
                        FragmentTransaction beginTransaction2 = (activity3 == null || (supportFragmentManager2 = activity3.getSupportFragmentManager()) == null) ? null : supportFragmentManager2.beginTransaction();
                        if (beginTransaction2 != null) {
                            availabilityDialogFragment.show(beginTransaction2, "AvailabilityDialog");
                        }
                    }
                }
                return;
            case 17:
                ChargerPointDetailsFragment.Launcher launcher18 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                FragmentActivity activity4 = chargerDetailFragment.getActivity();
                ChargerFilterBinding fragmentChargerDetailsBinding46 = chargerDetailFragment.getBinding();
                Intrinsics.checkNotNull(fragmentChargerDetailsBinding46);
                // The estimate's info opens its tariff price page: the page's EV, contract, charger and
                // selected plug, for the estimate's minutes and energy from the start picker's date.
                Charger estimateCharger = chargerDetailFragment.charger;
                Plug estimatePlug = chargerDetailFragment.selectedPlug;
                // Nothing opens without a charger. A missing plug still opens the page, with a
                // null plug and no tariff.
                if (estimateCharger != null) {
                    Contract estimateContract = chargerDetailFragment.contract;
                    Calendar estimateStart = fragmentChargerDetailsBinding46.chargingSchedulingPikerDateStart.getCalendar();
                    // This lookup passes null where case 1 passes the map's marker icon id, so the
                    // tariff chosen here can differ from the one in a schedule request.
                    Tariff estimateTariff = estimatePlug != null ? ViewBindings2.INSTANCE.findTariff(null, estimateCharger, estimatePlug, estimateContract != null ? estimateContract.getFleetId() : null) : null;
                    TariffMobieFragment.Companion.show(activity4, estimateCharger, estimatePlug, estimateContract, fragmentChargerDetailsBinding46.selectEvComp.getEv(), chargerDetailFragment.getSelectedMinutes(), chargerDetailFragment.getEstimatedCost(), estimateStart != null ? estimateStart.getTime() : null, estimateTariff);
                }
                return;
            case 18:
                ChargerPointDetailsFragment.Launcher launcher19 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                Charger charger9 = chargerDetailFragment.charger;
                // The contract chooser opens only when the charger's host id differs from the
                // map's marker icon id. With no charger, the null host id equals a null marker id,
                // so nothing opens in that case.
                if (!Intrinsics.areEqual(charger9 != null ? charger9.getHostId() : null, chargerDetailFragment.getMapViewModel().getMarkerIconId())) {
                    ContractChooserActivity.Companion companion = ContractChooserActivity.Companion;
                    Context requireContext = chargerDetailFragment.requireContext();
                    Charger charger10 = chargerDetailFragment.lastCharger;
                    Contract contract3 = chargerDetailFragment.contract;
                    // The chooser gets lastCharger rather than charger, plus the current contract
                    // id (or null), and reports back through photoLauncher.
                    companion.launchContractChooser(requireContext, charger10, contract3 != null ? contract3.getId() : null, chargerDetailFragment.photoLauncher);
                }
                return;
            case 19:
                ChargerPointDetailsFragment.Launcher launcher20 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // A guest goes to account creation with favouriteLauncher receiving the result. A
                // logged-in user toggles the favourite at once.
                if (!chargerDetailFragment.isLoggedIn) {
                    CreateAccountActivity.Companion.launch(chargerDetailFragment.requireActivity(), chargerDetailFragment.favouriteLauncher);
                } else {
                    chargerDetailFragment.addRemoveFavourite();
                }
                return;
            case 20:
                ChargerPointDetailsFragment.Launcher launcher21 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                // Logged in, this calls clickInBtCharger() directly, without the auto-stop refresh
                // that case 1 does first.
                if (!chargerDetailFragment.isLoggedIn) {
                    CreateAccountActivity.Companion.launch(chargerDetailFragment.requireActivity(), chargerDetailFragment.loginLauncher);
                } else {
                    chargerDetailFragment.clickInBtCharger();
                }
                return;
            default:
                // Reached for any click type outside 0 to 20. It opens the system settings page
                // for this app, through settingsLauncher.
                String packageName = null;
                ChargerPointDetailsFragment.Launcher launcher22 = ChargerPointDetailsFragment.Launcher;
                Intrinsics.checkNotNullParameter(chargerDetailFragment, "this$0");
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                StringBuilder builder = new StringBuilder("package:");
                Context context = chargerDetailFragment.getContext();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        packageName = applicationContext.getPackageName();
                    }
                }
                // If the fragment has no context, packageName stays null and the data URI becomes
                // "package:null".
                intent2.setData(Uri.parse(builder.append(packageName).toString()));
                chargerDetailFragment.settingsLauncher.launch(intent2);
                return;
        }
    }

    /**
     * The fragment comes first in the parameters, while the click type is stored first. Both are
     * final, so one instance keeps the same target and action for its life.
     */
    public ChargerDetailsClickListener(ChargerPointDetailsFragment chargerDetailFragment, int i) {
        this.clickType = i;
        this.fragment = chargerDetailFragment;
    }
}
