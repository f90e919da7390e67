/*
 * Handles clicks for ChargerSummaryFragment, each instance bound at construction to one fragment
 * and one action code. Every branch first asserts the fragment is non-null and then acts on it. It
 * may finish with a result, open the questions screen through the fragment's resultLauncher, or
 * flip one of three item sections (charging, parking, booking) between shown and hidden. Otherwise
 * it asks the fragment's view model to unlock the cable and launches UnlockCableCoroutine in the
 * fragment's lifecycle scope. The section branches read the fragment's view binding several times,
 * so they rely on that view still existing when the click arrives.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallerio.api.model.Charger;
import com.tallerio.api.model.ChargerSessionSummary;
import com.tallerio.api.model.ChargingSessionInfo;
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel;
import com.tallerio.gocharge.databinding.FragmentChargerSummaryBinding;
import com.tallerio.questions.QuestionsActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One click handler shared by several views of ChargerSummaryFragment. The action value picks the
 * behavior.
 */
public final class ChargerSummaryClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is created. Values 0 to 5 each pick their own branch, and every
     * other value, negative ones included, reaches the unlock branch.
     */
    public final int action;
    /**
     * The fragment every branch acts on. The listener holds this reference for as long as it
     * lives.
     */
    public final ChargerSummaryFragment fragment;

    /**
     * Both fields are final, so a listener's fragment and action never change after this.
     */
    public ChargerSummaryClickListener(ChargerSummaryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Actions 0 and 2 both finish with a result. 1 opens the questions screen. 3, 4 and 5
        // toggle a section open or closed. Any other value unlocks the cable.
        switch (action) {
            case 0: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                // Throws if the fragment is null, before any other work in this branch.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.finishWithResult();
                return;
            }
            case 1: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Type and context come from the current LiveData values and may be null if
                // nothing has been posted yet.
                QuestionsActivity.Companion.start(fragment.requireActivity(), fragment.resultLauncher, (String) fragment.getViewModel().getQuestionsTypeData().getValue(), (String) fragment.getViewModel().getQuestionsContextData().getValue());
                return;
            }
            case 2: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.finishWithResult();
                return;
            }
            case 3: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentChargerSummaryBinding binding = fragment.getBinding();
                // Each read of the binding is asserted non-null. Once the fragment's view is gone,
                // the click throws here instead of toggling.
                Intrinsics.checkNotNull(binding);
                LinearLayout linearLayout = binding.contentChargingItemsLl;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentChargingItemsLl");
                // 0 is View.VISIBLE. A shown section collapses and a hidden one expands.
                boolean visible = linearLayout.getVisibility() == 0;
                if (visible) {
                    FragmentChargerSummaryBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    View containerMiddle = binding2.contentChargingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(containerMiddle, "binding.contentChargingItemsLl");
                    FragmentChargerSummaryBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    // imageView17 is the arrow paired with the charging items section.
                    ImageView view2 = binding3.imageView17;
                    // The arrow turns only when its image view exists. The collapse runs either
                    // way.
                    if (view2 != null) {
                        // The arrow is turned before the collapse animation is built and started.
                        ViewUtils2.INSTANCE.rotateArrow(containerMiddle, view2);
                    }
                    // The current measured height is where the collapse animation starts.
                    int measuredHeight = containerMiddle.getMeasuredHeight();
                    Animation collapseAnimation = new ViewUtils2.CollapseAnimation(containerMiddle, measuredHeight);
                    // The duration is about one millisecond per dp. For example, 300 px at density
                    // 2.0 gives 150 ms.
                    collapseAnimation.setDuration((long) (measuredHeight / containerMiddle.getContext().getResources().getDisplayMetrics().density));
                    // The quotient is a float cast to long, so fractions are dropped: 301 px at
                    // density 2.0 gives 150.5 and runs 150 ms. A section measured at 0 px gets 0
                    // ms and ends at once.
                    containerMiddle.startAnimation(collapseAnimation);
                } else {
                    FragmentChargerSummaryBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    LinearLayout containerMiddle = binding2.contentChargingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(containerMiddle, "binding.contentChargingItemsLl");
                    FragmentChargerSummaryBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    // The hidden section and its arrow go to ViewUtils2.collapse, the only step on
                    // this path. Unlike the shown path, the arrow is passed without a null check.
                    ViewUtils2.INSTANCE.collapse(containerMiddle, binding3.imageView17);
                }
                return;
            }
            case 4: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentChargerSummaryBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                // Works on contentParkingItemsLl, with imageView19 as its arrow. The steps
                // otherwise match action 3.
                LinearLayout linearLayout = binding.contentParkingItemsLl;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentParkingItemsLl");
                // Same toggle as action 3, but for containerLeft with imageExtraC as its arrow.
                boolean visible = linearLayout.getVisibility() == 0;
                if (visible) {
                    FragmentChargerSummaryBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    View containerMiddle = binding2.contentParkingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(containerMiddle, "binding.contentParkingItemsLl");
                    FragmentChargerSummaryBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    ImageView view2 = binding3.imageView19;
                    if (view2 != null) {
                        ViewUtils2.INSTANCE.rotateArrow(containerMiddle, view2);
                    }
                    int measuredHeight = containerMiddle.getMeasuredHeight();
                    Animation collapseAnimation = new ViewUtils2.CollapseAnimation(containerMiddle, measuredHeight);
                    // Same duration rule as action 3: about one millisecond per dp of measured
                    // height, with the fraction dropped.
                    collapseAnimation.setDuration((long) (measuredHeight / containerMiddle.getContext().getResources().getDisplayMetrics().density));
                    containerMiddle.startAnimation(collapseAnimation);
                } else {
                    FragmentChargerSummaryBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    LinearLayout containerMiddle = binding2.contentParkingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(containerMiddle, "binding.contentParkingItemsLl");
                    FragmentChargerSummaryBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    // Hidden parking section: only ViewUtils2.collapse runs, and imageView19 is
                    // passed unchecked.
                    ViewUtils2.INSTANCE.collapse(containerMiddle, binding3.imageView19);
                }
                return;
            }
            case 5: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentChargerSummaryBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                // Works on contentBookingItemsLl, with imageView20 as its arrow. The steps
                // otherwise match action 3.
                LinearLayout linearLayout = binding.contentBookingItemsLl;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentBookingItemsLl");
                // Same toggle as action 3, but for containerTop with imageExtraD as its arrow.
                boolean visible = linearLayout.getVisibility() == 0;
                if (visible) {
                    FragmentChargerSummaryBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    View containerMiddle = binding2.contentBookingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(containerMiddle, "binding.contentBookingItemsLl");
                    FragmentChargerSummaryBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    ImageView view2 = binding3.imageView20;
                    if (view2 != null) {
                        ViewUtils2.INSTANCE.rotateArrow(containerMiddle, view2);
                    }
                    int measuredHeight = containerMiddle.getMeasuredHeight();
                    Animation collapseAnimation = new ViewUtils2.CollapseAnimation(containerMiddle, measuredHeight);
                    // Same duration rule as the other two sections.
                    collapseAnimation.setDuration((long) (measuredHeight / containerMiddle.getContext().getResources().getDisplayMetrics().density));
                    containerMiddle.startAnimation(collapseAnimation);
                } else {
                    FragmentChargerSummaryBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    LinearLayout containerMiddle = binding2.contentBookingItemsLl;
                    Intrinsics.checkNotNullExpressionValue(containerMiddle, "binding.contentBookingItemsLl");
                    FragmentChargerSummaryBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    // Hidden booking section: only ViewUtils2.collapse runs, and imageView20 is
                    // passed unchecked.
                    ViewUtils2.INSTANCE.collapse(containerMiddle, binding3.imageView20);
                }
                return;
            }
            default: {
                final ChargerSummaryFragment fragment = (ChargerSummaryFragment) this.fragment;
                int defaultState = ChargerSummaryFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The view model is taken once and used only for the unlock request below.
                final ChargingSummaryViewModel viewModel = fragment.getViewModel();
                ChargerSessionSummary item = fragment.item;
                // item must be initialized. It is checked again before each read.
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The charger, connector and session codes are each read from item on their own,
                // so any of them can be null while the others are set.
                Charger charger = item.getCharger();
                // With no charger, the charger and connector codes are passed to unlockCable as
                // null.
                String chargerCode = charger != null ? charger.getHwId() : null;
                // Each read of item repeats the initialization check. The first check already
                // throws when item is unset, so unlockCable is never reached without it.
                ChargerSessionSummary item2 = fragment.item;
                if (item2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                ChargingSessionInfo session2 = item2.getChargingSession();
                // The session's plug id is sent as the connector code. With no session it is null,
                // and so is the session id read below.
                String connectorCode = session2 != null ? session2.getPlugId() : null;
                ChargerSessionSummary summary = fragment.item;
                if (summary == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // unlockCable is called before the coroutine is launched. The coroutine runs in
                // the fragment's lifecycle scope, so it is cancelled when that lifecycle is
                // destroyed.
                ChargingSessionInfo session = summary.getChargingSession();
                // A missing charging session sends a null session code.
                viewModel.unlockCable(chargerCode, connectorCode, session != null ? session.getId() : null);
                // The launched job replaces whatever collectJob held before.
                fragment.setCollectJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnlockCableCoroutine(fragment)));
                return;
            }
        }
    }
}
