/*
 * Handles every click on the charger filter screen through one listener type whose integer id
 * selects the action. Each action reads and writes the owning fragment's view binding, its
 * tariffType string and its filterMap. Ids 0 to 3 toggle the availability and tariff rows, keeping
 * each pair mutually exclusive and calling updateResetState after every change. Id 4 shows a price
 * message and id 5 hands the connector selector to toggleArrow. Id 6 closes the screen after
 * clearing ranges left at full span, while id 7 copies the whole form into filterMap, saves it
 * through both view models and preferences, reloads chargers, then closes. Any other id opens
 * EvsActivity through the fragment's result launcher.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tallerio.api.model.FilterMap;
import com.tallerio.api.model.PowerRange;
import com.tallerio.api.model.PriceRange;
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel;
import com.tallerio.components.HorizontalSelectItems;
import com.tallerio.evs.EvsActivity;
import com.tallerio.gocharge.R;
import com.tallerio.gocharge.databinding.FragmentChargerFilterBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.tallerio.map.MapViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChargerFilterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. The values 0 to 7 select a case below, and any other value falls to
     * the default branch, which opens EvsActivity.
     */
    public final int classId;
    /**
     * Every case mutates this fragment's binding, tariffType and filterMap directly, so all
     * listeners built on the same fragment share that state.
     */
    public final ChargerFilterFragment fragment;

    public ChargerFilterClickListener(ChargerFilterFragment chargerFilterFragment, int i) {
        this.classId = i;
        this.fragment = chargerFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id is read once per click, and every case ends in return, so no case falls through
        // into the next.
        int i = this.classId;
        switch (i) {
            case 0:
                ChargerFilterFragment this$0 = this.fragment;
                ChargerFilterFragment.Companion companion = ChargerFilterFragment.Companion;
                // Each case starts the same way. checkNotNullParameter throws if the fragment is
                // null, and every later binding read is wrapped in checkNotNull, which throws a
                // NullPointerException if the binding is null when the click is handled.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentChargerFilterBinding fragmentChargerFilterBinding = this$0.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding);
                // This tests the only-online row before it is flipped further down, so activated
                // here means the user is switching the filter off and only the icon needs
                // resetting.
                if (fragmentChargerFilterBinding.itemOnlyOnlineLl.isActivated()) {
                    FragmentChargerFilterBinding fragmentChargerFilterBinding2 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding2);
                    ImageView imageView = fragmentChargerFilterBinding2.onlyOnlineIv;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.onlyOnlineIv");
                    this$0.setDefaultIcon(R.drawable.ic_charger_only_online, imageView);
                } else {
                    FragmentChargerFilterBinding fragmentChargerFilterBinding3 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding3);
                    ImageView imageView2 = fragmentChargerFilterBinding3.onlyOnlineIv;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "binding.onlyOnlineIv");
                    this$0.setSelectedIcon(R.drawable.ic_charger_only_online, imageView2);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding4 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding4);
                    ImageView imageView3 = fragmentChargerFilterBinding4.onlyAvailableIv;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "binding.onlyAvailableIv");
                    this$0.setDefaultIcon(R.drawable.ic_charger_only_available, imageView3);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding5 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding5);
                    fragmentChargerFilterBinding5.itemOnlyAvailableLl.setActivated(false);
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding6 = this$0.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding6);
                LinearLayout linearLayout = fragmentChargerFilterBinding6.itemOnlyOnlineLl;
                FragmentChargerFilterBinding fragmentChargerFilterBinding7 = this$0.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding7);
                // The flip runs after both branches and reads the row again. Neither branch
                // changed this row's own flag, so it always inverts the value tested at the top of
                // the case.
                linearLayout.setActivated(!fragmentChargerFilterBinding7.itemOnlyOnlineLl.isActivated());
                // This runs only after the flip, so whatever the fragment derives from the rows
                // sees the new state rather than the old one.
                this$0.updateResetState();
                return;
            // Mirror of case 0 for the only-available row. Switching it on clears only-online's
            // icon and flag, and in either branch the row's own activated flag is inverted
            // afterwards.
            case 1:
                ChargerFilterFragment this$02 = this.fragment;
                ChargerFilterFragment.Companion companion2 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                FragmentChargerFilterBinding fragmentChargerFilterBinding8 = this$02.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding8);
                if (fragmentChargerFilterBinding8.itemOnlyAvailableLl.isActivated()) {
                    FragmentChargerFilterBinding fragmentChargerFilterBinding9 = this$02.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding9);
                    ImageView imageView4 = fragmentChargerFilterBinding9.onlyAvailableIv;
                    Intrinsics.checkNotNullExpressionValue(imageView4, "binding.onlyAvailableIv");
                    this$02.setDefaultIcon(R.drawable.ic_charger_only_available, imageView4);
                } else {
                    FragmentChargerFilterBinding fragmentChargerFilterBinding10 = this$02.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding10);
                    ImageView imageView5 = fragmentChargerFilterBinding10.onlyAvailableIv;
                    Intrinsics.checkNotNullExpressionValue(imageView5, "binding.onlyAvailableIv");
                    this$02.setSelectedIcon(R.drawable.ic_charger_only_available, imageView5);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding11 = this$02.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding11);
                    ImageView imageView6 = fragmentChargerFilterBinding11.onlyOnlineIv;
                    Intrinsics.checkNotNullExpressionValue(imageView6, "binding.onlyOnlineIv");
                    this$02.setDefaultIcon(R.drawable.ic_charger_only_online, imageView6);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding12 = this$02.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding12);
                    fragmentChargerFilterBinding12.itemOnlyOnlineLl.setActivated(false);
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding13 = this$02.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding13);
                LinearLayout linearLayout2 = fragmentChargerFilterBinding13.itemOnlyAvailableLl;
                FragmentChargerFilterBinding fragmentChargerFilterBinding14 = this$02.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding14);
                linearLayout2.setActivated(!fragmentChargerFilterBinding14.itemOnlyAvailableLl.isActivated());
                this$02.updateResetState();
                return;
            // Tariff toggle for power. Unlike the availability rows, the choice is held in the
            // fragment's tariffType string as well as in the row flags, and case 7 copies that
            // string into filterMap.
            case 2:
                ChargerFilterFragment this$03 = this.fragment;
                ChargerFilterFragment.Companion companion3 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // StringsKt.equals with ignoreCase false is an exact comparison that tolerates
                // null. A null tariffType simply fails it, so the first tap from the empty state
                // selects power.
                if (StringsKt.equals(this$03.tariffType, "power", false)) {
                    this$03.tariffType = null;
                    FragmentChargerFilterBinding fragmentChargerFilterBinding15 = this$03.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding15);
                    ImageView imageView7 = fragmentChargerFilterBinding15.byPowerIv;
                    Intrinsics.checkNotNullExpressionValue(imageView7, "binding.byPowerIv");
                    this$03.setDefaultIcon(R.drawable.ic_charger_by_power, imageView7);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding16 = this$03.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding16);
                    fragmentChargerFilterBinding16.itemPowerLl.setActivated(false);
                } else {
                    // Selecting power overwrites any earlier time choice and resets the time icon,
                    // so tariffType holds only "power", "time" or null.
                    this$03.tariffType = "power";
                    FragmentChargerFilterBinding fragmentChargerFilterBinding17 = this$03.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding17);
                    ImageView imageView8 = fragmentChargerFilterBinding17.byPowerIv;
                    Intrinsics.checkNotNullExpressionValue(imageView8, "binding.byPowerIv");
                    this$03.setSelectedIcon(R.drawable.ic_charger_by_power, imageView8);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding18 = this$03.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding18);
                    ImageView imageView9 = fragmentChargerFilterBinding18.byTimeIv;
                    Intrinsics.checkNotNullExpressionValue(imageView9, "binding.byTimeIv");
                    this$03.setDefaultIcon(R.drawable.ic_charger_by_time, imageView9);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding19 = this$03.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding19);
                    fragmentChargerFilterBinding19.itemPowerLl.setActivated(true);
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding20 = this$03.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding20);
                // The time row is deactivated in both branches. This keeps it off whether power
                // was just selected or just cleared, which keeps the two tariff rows exclusive.
                fragmentChargerFilterBinding20.itemByTimeLl.setActivated(false);
                this$03.updateResetState();
                return;
            // Mirror of case 2 for "time". A second tap clears tariffType to null, and the power
            // row is switched off in both branches.
            case 3:
                ChargerFilterFragment this$04 = this.fragment;
                ChargerFilterFragment.Companion companion4 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                if (StringsKt.equals(this$04.tariffType, "time", false)) {
                    this$04.tariffType = null;
                    FragmentChargerFilterBinding fragmentChargerFilterBinding21 = this$04.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding21);
                    ImageView imageView10 = fragmentChargerFilterBinding21.byTimeIv;
                    Intrinsics.checkNotNullExpressionValue(imageView10, "binding.byTimeIv");
                    this$04.setDefaultIcon(R.drawable.ic_charger_by_time, imageView10);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding22 = this$04.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding22);
                    fragmentChargerFilterBinding22.itemByTimeLl.setActivated(false);
                } else {
                    this$04.tariffType = "time";
                    FragmentChargerFilterBinding fragmentChargerFilterBinding23 = this$04.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding23);
                    ImageView imageView11 = fragmentChargerFilterBinding23.byTimeIv;
                    Intrinsics.checkNotNullExpressionValue(imageView11, "binding.byTimeIv");
                    this$04.setSelectedIcon(R.drawable.ic_charger_by_time, imageView11);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding24 = this$04.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding24);
                    ImageView imageView12 = fragmentChargerFilterBinding24.byPowerIv;
                    Intrinsics.checkNotNullExpressionValue(imageView12, "binding.byPowerIv");
                    this$04.setDefaultIcon(R.drawable.ic_charger_by_power, imageView12);
                    FragmentChargerFilterBinding fragmentChargerFilterBinding25 = this$04.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding25);
                    fragmentChargerFilterBinding25.itemByTimeLl.setActivated(true);
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding26 = this$04.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding26);
                fragmentChargerFilterBinding26.itemPowerLl.setActivated(false);
                this$04.updateResetState();
                return;
            // Shows a message with a button, identified by the string key passed. Nothing in the
            // form, tariffType or filterMap changes.
            case 4:
                ChargerFilterFragment this$05 = this.fragment;
                ChargerFilterFragment.Companion companion5 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Analytics.MessageUtilsInstance.showMessageWithButton(this$05.getContext(), null, "mapFilter_informationPriceiOS", null, null);
                return;
            // Passes the connector-type selector and its arrow icon together to toggleArrow. No
            // filter state is written here.
            case 5:
                ChargerFilterFragment this$06 = this.fragment;
                ChargerFilterFragment.Companion companion6 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                FragmentChargerFilterBinding fragmentChargerFilterBinding27 = this$06.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding27);
                HorizontalSelectItems horizontalSelectItems = fragmentChargerFilterBinding27.horizontalItemsConnectorType;
                Intrinsics.checkNotNullExpressionValue(horizontalSelectItems, "binding.horizontalItemsConnectorType");
                FragmentChargerFilterBinding fragmentChargerFilterBinding28 = this$06.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding28);
                ImageView imageView13 = fragmentChargerFilterBinding28.arrowConnectorIv;
                Intrinsics.checkNotNullExpressionValue(imageView13, "binding.arrowConnectorIv");
                this$06.toggleArrow(horizontalSelectItems, imageView13);
                return;
            // Closes the screen without applying the form. Only ranges whose slider still spans
            // the whole 0 to 100 scale are cleared from filterMap, so an untouched range is not
            // kept as a filter. No other filterMap field is written.
            case 6:
                ChargerFilterFragment this$07 = this.fragment;
                ChargerFilterFragment.Companion companion7 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                FragmentChargerFilterBinding fragmentChargerFilterBinding29 = this$07.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding29);
                // Both thumbs must sit at the ends for the range to count as unset. For example,
                // min 0 with max 100 clears priceRange, while min 0 with max 99 leaves it as it
                // is.
                if (fragmentChargerFilterBinding29.seekbarPriceRangeSb.getMinThumbValue() == 0) {
                    FragmentChargerFilterBinding fragmentChargerFilterBinding30 = this$07.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding30);
                    if (fragmentChargerFilterBinding30.seekbarPriceRangeSb.getMaxThumbValue() == 100) {
                        FilterMap filterMap = this$07.filterMap;
                        if (filterMap != null) {
                            filterMap.setPriceRange(null);
                        } else {
                            // filterMap is a late-initialised property. When it is null, this
                            // throws UninitializedPropertyAccessException instead of continuing,
                            // and the same guard wraps every filterMap read below.
                            Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                            throw null;
                        }
                    }
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding31 = this$07.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding31);
                if (fragmentChargerFilterBinding31.seekbarPowerSb.getMinThumbValue() == 0) {
                    FragmentChargerFilterBinding fragmentChargerFilterBinding32 = this$07.binding;
                    Intrinsics.checkNotNull(fragmentChargerFilterBinding32);
                    if (fragmentChargerFilterBinding32.seekbarPowerSb.getMaxThumbValue() == 100) {
                        FilterMap filterMap2 = this$07.filterMap;
                        if (filterMap2 != null) {
                            filterMap2.setPowerRange(null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                            throw null;
                        }
                    }
                }
                // A null activity skips closing altogether. Otherwise the back press goes through
                // OnBackPressedDispatcher, so registered back callbacks run as they would for a
                // system back press.
                ComponentActivity activity = this$07.getActivity();
                if (activity != null) {
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        // An exception while dispatching back is recorded to Crashlytics rather
                        // than propagated, so no Exception escapes the click handler from this
                        // step.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return;
            // Apply. Every control is copied into filterMap in a fixed order: availability, the
            // two booleans, tariff, price, power, stations, then connectors. The map is handed to
            // the view models only after all fields are written, and the screen is closed last.
            case 7:
                ChargerFilterFragment this$08 = this.fragment;
                ChargerFilterFragment.Companion companion8 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                FragmentChargerFilterBinding fragmentChargerFilterBinding33 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding33);
                // With neither availability row active, all three availability fields become null.
                // With either row active, availableStations becomes a fresh list holding the
                // single entry "10", replacing any previous list.
                availability:
                {
                    if (!fragmentChargerFilterBinding33.itemOnlyOnlineLl.isActivated()) {
                        FragmentChargerFilterBinding fragmentChargerFilterBinding34 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding34);
                        if (!fragmentChargerFilterBinding34.itemOnlyAvailableLl.isActivated()) {
                            FilterMap filterMap3 = this$08.filterMap;
                            if (filterMap3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                                throw null;
                            }
                            filterMap3.setAvailableStations(null);
                            FilterMap filterMap4 = this$08.filterMap;
                            if (filterMap4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                                throw null;
                            }
                            filterMap4.setOnlyOnline(null);
                            FilterMap filterMap5 = this$08.filterMap;
                            if (filterMap5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                                throw null;
                            }
                            filterMap5.setOnlyAvailable(null);
                            break availability;
                        }
                    }
                    FilterMap filterMap6 = this$08.filterMap;
                    if (filterMap6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                        throw null;
                    }
                    filterMap6.setAvailableStations(new ArrayList<>());
                    FilterMap filterMap7 = this$08.filterMap;
                    if (filterMap7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                        throw null;
                    }
                    List<String> availableStations = filterMap7.getAvailableStations();
                    if (availableStations != null) {
                        availableStations.add("10");
                    }
                }
                FilterMap filterMap8 = this$08.filterMap;
                if (filterMap8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding35 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding35);
                // Only true is ever stored. An inactive row maps to null rather than false, so the
                // field is left unset; for example, online on and available off gives onlyOnline
                // true and onlyAvailable null.
                Boolean valueOf = Boolean.valueOf(fragmentChargerFilterBinding35.itemOnlyOnlineLl.isActivated());
                Boolean bool = valueOf;
                if (!valueOf.booleanValue()) {
                    bool = null;
                }
                filterMap8.setOnlyOnline(bool);
                FilterMap filterMap9 = this$08.filterMap;
                if (filterMap9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding36 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding36);
                Boolean valueOf2 = Boolean.valueOf(fragmentChargerFilterBinding36.itemOnlyAvailableLl.isActivated());
                Boolean bool2 = valueOf2;
                if (!valueOf2.booleanValue()) {
                    bool2 = null;
                }
                filterMap9.setOnlyAvailable(bool2);
                FilterMap filterMap10 = this$08.filterMap;
                if (filterMap10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                // tariffType is copied as it stands, so it is null when neither tariff row is
                // chosen.
                filterMap10.setTariffType(this$08.tariffType);
                FragmentChargerFilterBinding fragmentChargerFilterBinding37 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding37);
                priceRangeBlock:
                {
                    // Full span clears the range, as in case 6. Otherwise the thumbs are written
                    // into the existing PriceRange; if filterMap holds none, both null checks fail
                    // and the slider position is dropped, because no new range object is created
                    // here.
                    if (fragmentChargerFilterBinding37.seekbarPriceRangeSb.getMinThumbValue() == 0) {
                        FragmentChargerFilterBinding fragmentChargerFilterBinding38 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding38);
                        if (fragmentChargerFilterBinding38.seekbarPriceRangeSb.getMaxThumbValue() == 100) {
                            FilterMap filterMap11 = this$08.filterMap;
                            if (filterMap11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                                throw null;
                            }
                            filterMap11.setPriceRange(null);
                            break priceRangeBlock;
                        }
                    }
                    FilterMap filterMap12 = this$08.filterMap;
                    if (filterMap12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                        throw null;
                    }
                    PriceRange priceRange = filterMap12.getPriceRange();
                    if (priceRange != null) {
                        FragmentChargerFilterBinding fragmentChargerFilterBinding39 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding39);
                        // Price thumbs are divided by 100 as floats. For example, thumbs 25 and 80
                        // give min 0.25 and max 0.8.
                        priceRange.setMin(fragmentChargerFilterBinding39.seekbarPriceRangeSb.getMinThumbValue() / 100.0f);
                    }
                    FilterMap filterMap13 = this$08.filterMap;
                    if (filterMap13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                        throw null;
                    }
                    PriceRange priceRange2 = filterMap13.getPriceRange();
                    if (priceRange2 != null) {
                        FragmentChargerFilterBinding fragmentChargerFilterBinding40 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding40);
                        priceRange2.setMax(fragmentChargerFilterBinding40.seekbarPriceRangeSb.getMaxThumbValue() / 100.0f);
                    }
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding41 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding41);
                powerRangeBlock:
                {
                    // The same full-span rule applies to power. A missing PowerRange likewise
                    // leaves the slider values unused.
                    if (fragmentChargerFilterBinding41.seekbarPowerSb.getMinThumbValue() == 0) {
                        FragmentChargerFilterBinding fragmentChargerFilterBinding42 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding42);
                        if (fragmentChargerFilterBinding42.seekbarPowerSb.getMaxThumbValue() == 100) {
                            FilterMap filterMap14 = this$08.filterMap;
                            if (filterMap14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                                throw null;
                            }
                            filterMap14.setPowerRange(null);
                            break powerRangeBlock;
                        }
                    }
                    FilterMap filterMap15 = this$08.filterMap;
                    if (filterMap15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                        throw null;
                    }
                    PowerRange powerRange = filterMap15.getPowerRange();
                    if (powerRange != null) {
                        int max = this$08.getDefaultMaxPower();
                        FragmentChargerFilterBinding fragmentChargerFilterBinding43 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding43);
                        // Power is a percentage of getDefaultMaxPower computed in int arithmetic,
                        // multiplying before dividing. Thumb 30 with a maximum of 350 gives 10500
                        // / 100 = 105, and thumb 33 with a maximum of 22 gives 726 / 100 = 7 after
                        // truncation.
                        powerRange.setMin((fragmentChargerFilterBinding43.seekbarPowerSb.getMinThumbValue() * max) / 100);
                    }
                    FilterMap filterMap16 = this$08.filterMap;
                    if (filterMap16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                        throw null;
                    }
                    PowerRange powerRange2 = filterMap16.getPowerRange();
                    if (powerRange2 != null) {
                        int max2 = this$08.getDefaultMaxPower();
                        FragmentChargerFilterBinding fragmentChargerFilterBinding44 = this$08.binding;
                        Intrinsics.checkNotNull(fragmentChargerFilterBinding44);
                        powerRange2.setMax((fragmentChargerFilterBinding44.seekbarPowerSb.getMaxThumbValue() * max2) / 100);
                    }
                }
                FilterMap filterMap17 = this$08.filterMap;
                if (filterMap17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding45 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding45);
                // Station and connector choices come straight from each selector's selected ids
                // and replace whatever filterMap held before.
                filterMap17.setStations(fragmentChargerFilterBinding45.horizontalItemsStations.getSelectedIds());
                FilterMap filterMap18 = this$08.filterMap;
                if (filterMap18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                FragmentChargerFilterBinding fragmentChargerFilterBinding46 = this$08.binding;
                Intrinsics.checkNotNull(fragmentChargerFilterBinding46);
                filterMap18.setConnectorType(fragmentChargerFilterBinding46.horizontalItemsConnectorType.getSelectedIds());
                MapViewModel mapViewModel = this$08.getMapViewModel();
                FilterMap filterMap19 = this$08.filterMap;
                if (filterMap19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                // saveFilter on the map view model runs before the chooser view model is updated,
                // and both receive the fully written map.
                mapViewModel.saveFilter(filterMap19);
                ChargerChooserViewModel chargerChooserViewModel = this$08.getChooserViewModel();
                FilterMap filterMap20 = this$08.filterMap;
                if (filterMap20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterMap");
                    throw null;
                }
                // requireNonNull throws a NullPointerException if getChooserViewModel returned
                // null. By that point saveFilter has already run, but preferences and the flow are
                // untouched.
                Objects.requireNonNull(chargerChooserViewModel);
                // persist the filter locally and publish it to observers
                MyPreference localDataStore = chargerChooserViewModel.getPreferences();
                // EvDataConverter serialises the map to JSON, and it is stored under the key
                // local_data_filterMap. apply() writes asynchronously, so the stored copy may
                // briefly lag behind the flow value set next.
                String filterMapJson = EvDataConverter.INSTANCE.encodeFilterMap(filterMap20);
                localDataStore.getPrefs().edit().putString("local_data_filterMap", filterMapJson).apply();
                chargerChooserViewModel.getFilterMapFlow().setValue(filterMap20);
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // unlike the getActivity calls used for closing, which return null instead.
                FragmentActivity requireActivity = this$08.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // This starts as null, so a failed lookup leads to the branch that reloads
                // chargers by search instead of from the list.
                Fragment findFragmentByTag = null;
                try {
                    FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                    // findFragmentByTag returns null when no fragment carries this tag, which also
                    // leads to the search branch.
                    findFragmentByTag = supportFragmentManager.findFragmentByTag("MapListFragment");
                } catch (IllegalStateException ignored) {
                    // the list fragment is treated as absent
                }
                // When the list fragment exists, its items drive the reload through
                // getChargersMapList. The cast expects a MapListFragment under that tag, and a
                // fragment of another type would throw ClassCastException.
                if (findFragmentByTag != null) {
                    MapListFragment mapListFragment = (MapListFragment) findFragmentByTag;
                    this$08.getMapViewModel().getChargersMapList(mapListFragment.getItems());
                    ComponentActivity activity2 = this$08.getActivity();
                    if (activity2 != null) {
                        try {
                            OnBackPressedDispatcher onBackPressedDispatcher = activity2.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                onBackPressedDispatcher.onBackPressed();
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    // Without the list fragment, both view models reload with a null argument, and
                    // the screen then closes the same way as in the list branch.
                    this$08.getMapViewModel().searchChargersAt(null);
                    (this$08.getChooserViewModel()).getChargers(null);
                    ComponentActivity activity3 = this$08.getActivity();
                    if (activity3 != null) {
                        try {
                            OnBackPressedDispatcher onBackPressedDispatcher = activity3.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                onBackPressedDispatcher.onBackPressed();
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                return;
            // Any id outside 0 to 7 opens EvsActivity through the fragment's launcher, so the
            // result is delivered to whatever callback that launcher was registered with.
            default:
                ChargerFilterFragment this$09 = this.fragment;
                ChargerFilterFragment.Companion companion9 = ChargerFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                EvsActivity.Companion evsCompanion = EvsActivity.Companion;
                FragmentActivity activity4 = this$09.getActivity();
                ActivityResultLauncher<Intent> resultLauncher = this$09.getLauncher();
                Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
                Intent intent = new Intent(activity4, EvsActivity.class);
                // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, so an EvsActivity already in
                // the task is brought forward instead of a second instance being started.
                intent.addFlags(131072);
                resultLauncher.launch(intent);
                return;
        }
    }
}
