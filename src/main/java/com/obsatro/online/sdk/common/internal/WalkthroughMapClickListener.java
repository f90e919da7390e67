/*
 * Runs the map-screen walkthrough as a step machine that keeps its step number in one shared
 * Ref.IntRef. The listener built with the two-argument constructor (action 10) renders: each call
 * resets the overlay views, draws step N and leaves the state at N + 1. Every other listener only
 * overwrites the state and calls performClick on the binding's next button, so all drawing goes
 * through one branch. A jump takes effect only if that button's listener reads the same IntRef.
 * Views are reached through fragment.binding on each access, and every access throws if that
 * binding is null.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.tallerio.components.MyTextView;
import com.tallerio.gocharge.R;
import com.tallerio.walkthrough.WalkthroughMapFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Click handler for the walkthrough on the map screen. Action 10 renders the step stored in the
 * shared state and then advances it. Every other action writes a fixed step number into that state
 * and clicks the next button.
 */
public final class WalkthroughMapClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 10 is the render-and-advance handler; 0-9 and 11-16 are jumps
     * to fixed steps; any other value takes the jump to step 11.
     */
    public final int actionId;
    /**
     * Every handler reads binding, getContext, getActivity, scaledOffset and resetWalkthroughViews
     * through this fragment, so views are reachable only while fragment.binding is non-null.
     */
    public final WalkthroughMapFragment fragment;
    /**
     * Shared by every listener built on it, so a jump written by one listener is what the
     * action-10 branch reads on the next click. Replacing this object with a copy would break
     * jumps.
     */
    public final Ref.IntRef walkthroughState;

    /**
     * Builds a jump listener. The state must be the same instance the action-10 listener holds, or
     * the jump is never seen.
     */
    public WalkthroughMapClickListener(Ref.IntRef state, WalkthroughMapFragment fragment, int actionId) {
        // The three-argument form takes any action id. Passing 10 gives another renderer on the
        // same state, and any id outside 0 to 16 behaves like the default jump to step 11.
        this.actionId = actionId;
        this.walkthroughState = state;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 10 shows the current walkthrough step; every other action jumps to a fixed step and replays the next button.
        switch (actionId) {
            // Jump targets: action 0 goes to 10, and actions 1 to 9 count down 9, 7, 6, 5, 4, 3,
            // 2, 1, 0. Actions 11 to 16 count down 17 to 12, and the default case goes to 11. No
            // jump targets step 8, which is only a pass-through into step 9.
            case 0: {
                // Each jump branch copies both fields into locals and checks them with Kotlin's
                // Intrinsics.checkNotNullParameter, which throws if either is null. The
                // "$position" and "this$0" strings appear only in that exception's message.
                Ref.IntRef state0 = this.walkthroughState;
                WalkthroughMapFragment fragment0 = this.fragment;
                int index0 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state0, "$position");
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                // Only the step is set here. Views are rendered by whatever runs when the next
                // button is clicked below.
                state0.element = 10;
                // The state has already been written when this check runs. A null binding
                // therefore throws with the step changed and nothing drawn, and the next
                // successful click renders the written step.
                WalkthroughMapBinding binding0 = fragment0.binding;
                Intrinsics.checkNotNull(binding0);
                // performClick runs the next button's listener synchronously. The step written
                // just above is therefore read before this method returns.
                binding0.nextButton.performClick();
                return;
            }
            // Worked case: action 1 writes 9. The render shows the walkthrough_accountTitle text
            // in the description panel and leaves the state at 10, so the next plain click shows
            // step 10.
            case 1: {
                Ref.IntRef state1 = this.walkthroughState;
                WalkthroughMapFragment fragment1 = this.fragment;
                int index1 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state1, "$position");
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                state1.element = 9;
                WalkthroughMapBinding binding1 = fragment1.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.nextButton.performClick();
                return;
            }
            // Action 2 writes 7. The render shows the walkthrough_menuTitle page of the options
            // dialog with dot 3 filled and leaves 8. The next plain click runs the step-8
            // pass-through and lands on step 9 in that same tap.
            case 2: {
                Ref.IntRef state2 = this.walkthroughState;
                WalkthroughMapFragment fragment2 = this.fragment;
                int index2 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state2, "$position");
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                state2.element = 7;
                WalkthroughMapBinding binding2 = fragment2.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.nextButton.performClick();
                return;
            }
            // Action 3 writes 6, the walkthrough_qrCodeTitle page of the options dialog. The panel
            // animates to offset 95 from wherever the previous step left it, because that animator
            // is given only a target.
            case 3: {
                Ref.IntRef state3 = this.walkthroughState;
                WalkthroughMapFragment fragment3 = this.fragment;
                int index3 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state3, "$position");
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                state3.element = 6;
                WalkthroughMapBinding binding3 = fragment3.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.nextButton.performClick();
                return;
            }
            // Action 4 writes 5, the first page of the options dialog, with sessionsLottie looping
            // and the panel moving to offset 0.
            case 4: {
                Ref.IntRef state4 = this.walkthroughState;
                WalkthroughMapFragment fragment4 = this.fragment;
                int index4 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state4, "$position");
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                state4.element = 5;
                WalkthroughMapBinding binding4 = fragment4.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.nextButton.performClick();
                return;
            }
            // Action 5 writes 4. Step 4 starts the next button's move at an explicit 0 on both
            // axes, so repeating step 4 snaps the button back before it slides to offset -30
            // again.
            case 5: {
                Ref.IntRef state5 = this.walkthroughState;
                WalkthroughMapFragment fragment5 = this.fragment;
                int index5 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state5, "$position");
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                state5.element = 4;
                WalkthroughMapBinding binding5 = fragment5.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.nextButton.performClick();
                return;
            }
            // Cases 6 to 9 have no braces, so their locals share the scope of the whole switch.
            // That is why each name carries its own number; reusing a name from another unbraced
            // case would not compile.
            case 6:
                Ref.IntRef state6 = this.walkthroughState;
                WalkthroughMapFragment fragment6 = this.fragment;
                int index6 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state6, "$position");
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                state6.element = 3;
                WalkthroughMapBinding binding6 = fragment6.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.nextButton.performClick();
                return;
            // Action 7 writes 2, the third search-dialog page, which also shows the skip button
            // and plays introLottieB.
            case 7:
                Ref.IntRef state7 = this.walkthroughState;
                WalkthroughMapFragment fragment7 = this.fragment;
                int index7 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state7, "$position");
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                state7.element = 2;
                WalkthroughMapBinding binding7 = fragment7.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.nextButton.performClick();
                return;
            // Action 8 writes 1. Step 1 starts the top message's slide-out, hides it and switches
            // the search dialog to its second box.
            case 8:
                Ref.IntRef state8 = this.walkthroughState;
                WalkthroughMapFragment fragment8 = this.fragment;
                int index8 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state8, "$position");
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                state8.element = 1;
                WalkthroughMapBinding binding8 = fragment8.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.nextButton.performClick();
                return;
            // Action 9 writes 0, which replays the walkthrough from its first step. Step 0 renders
            // and the state becomes 1, exactly as on the first tap.
            case 9:
                Ref.IntRef state9 = this.walkthroughState;
                WalkthroughMapFragment fragment9 = this.fragment;
                int index9 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state9, "$position");
                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                state9.element = 0;
                WalkthroughMapBinding binding9 = fragment9.binding;
                Intrinsics.checkNotNull(binding9);
                binding9.nextButton.performClick();
                return;
            // Renders the current step and then increments it. Each click moves one step forward,
            // except where noted for steps 8 and 13.
            case 10: {
                // The state is read only after the reset block below, so a value written by a jump
                // just before its performClick is what the switch sees.
                WalkthroughMapFragment fragment10 = this.fragment;
                Ref.IntRef state10 = this.walkthroughState;
                int index10 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment10, "this$0");
                Intrinsics.checkNotNullParameter(state10, "$position");
                WalkthroughMapBinding binding10 = fragment10.binding;
                Intrinsics.checkNotNull(binding10);
                // Reset run before every step. It hides the four overlay panels, shows the search
                // bar and stops looping animations, so each step only turns on what it needs.
                // Anything not reset here, such as the skip button, menu root or next-button
                // offset, carries over between steps.
                View dialogMessageSearch = binding10.dialogMessageSearch;
                // Each checkNotNullExpressionValue throws if the view field holds null; the quoted
                // text is only that exception's message.
                Intrinsics.checkNotNullExpressionValue(dialogMessageSearch, "binding.dialogMessageSearch");
                // 8 is View.GONE and 0 is View.VISIBLE, throughout this method.
                dialogMessageSearch.setVisibility(8);
                // binding is read and checked again before each view instead of reusing binding10.
                // Within one click these reads return the same object unless something run in
                // between replaces fragment.binding.
                WalkthroughMapBinding binding11 = fragment10.binding;
                Intrinsics.checkNotNull(binding11);
                View dialogMessageOptionsRightLl = binding11.dialogMessageOptionsRightLl;
                Intrinsics.checkNotNullExpressionValue(dialogMessageOptionsRightLl, "binding.dialogMessageOptionsRightLl");
                dialogMessageOptionsRightLl.setVisibility(8);
                WalkthroughMapBinding binding12 = fragment10.binding;
                Intrinsics.checkNotNull(binding12);
                View itemLoadingLocationLl = binding12.itemLoadingLocationLl;
                Intrinsics.checkNotNullExpressionValue(itemLoadingLocationLl, "binding.itemLoadingLocationLl");
                itemLoadingLocationLl.setVisibility(8);
                WalkthroughMapBinding binding13 = fragment10.binding;
                Intrinsics.checkNotNull(binding13);
                View descMenuRightLl = binding13.descMenuRightLl;
                Intrinsics.checkNotNullExpressionValue(descMenuRightLl, "binding.descMenuRightLl");
                descMenuRightLl.setVisibility(8);
                WalkthroughMapBinding binding14 = fragment10.binding;
                Intrinsics.checkNotNull(binding14);
                View searchBarRelativeLayout = binding14.searchBarRelativeLayout;
                Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout, "binding.searchBarRelativeLayout");
                searchBarRelativeLayout.setVisibility(0);
                WalkthroughMapBinding binding15 = fragment10.binding;
                Intrinsics.checkNotNull(binding15);
                // Stops the step-3 spinner. Its animation keeps its end state (fillAfter), so it
                // stays rotated until cleared.
                binding15.loadingIcon.clearAnimation();
                WalkthroughMapBinding binding16 = fragment10.binding;
                Intrinsics.checkNotNull(binding16);
                // Dropping the repeat count to 0 lets a Lottie loop started by steps 4-7 end
                // instead of running through its 20 repeats into the next step.
                binding16.locationLottie.setRepeatCount(0);
                WalkthroughMapBinding binding17 = fragment10.binding;
                Intrinsics.checkNotNull(binding17);
                // qrCodeLottie, sessionsLottie and menuLottie get the same repeat reset.
                // introLottieA and introLottieB are left alone here, since steps 1 and 2 play them
                // without setting a repeat count.
                binding17.qrCodeLottie.setRepeatCount(0);
                WalkthroughMapBinding binding18 = fragment10.binding;
                Intrinsics.checkNotNull(binding18);
                binding18.sessionsLottie.setRepeatCount(0);
                WalkthroughMapBinding binding19 = fragment10.binding;
                Intrinsics.checkNotNull(binding19);
                binding19.menuLottie.setRepeatCount(0);
                // The switch reads the step before the trailing increment. Step N is rendered,
                // then the state becomes N + 1.
                switch (state10.element) {
                    // Step 0: the top message slides in and the first search dialog box is shown.
                    case 0:
                        // The top message is made visible before its slide-in starts, so the
                        // animation runs on a view that is drawn.
                        WalkthroughMapBinding binding20 = fragment10.binding;
                        Intrinsics.checkNotNull(binding20);
                        View topMessageClickToContinueLl = binding20.topMessageContainer;
                        Intrinsics.checkNotNullExpressionValue(topMessageClickToContinueLl, "binding.topMessageClickToContinueLl");
                        topMessageClickToContinueLl.setVisibility(0);
                        WalkthroughMapBinding binding21 = fragment10.binding;
                        Intrinsics.checkNotNull(binding21);
                        // getContext() is null when the fragment isn't attached, and
                        // AnimationUtils.loadAnimation reads resources from that context, so it
                        // throws in that case. The same holds for every loadAnimation call below.
                        binding21.topMessageContainer.startAnimation(AnimationUtils.loadAnimation(fragment10.getContext(), R.anim.slide_in_top));
                        WalkthroughMapBinding binding22 = fragment10.binding;
                        Intrinsics.checkNotNull(binding22);
                        View dialogMessageSearch2 = binding22.dialogMessageSearch;
                        Intrinsics.checkNotNullExpressionValue(dialogMessageSearch2, "binding.dialogMessageSearch");
                        dialogMessageSearch2.setVisibility(0);
                        WalkthroughMapBinding binding23 = fragment10.binding;
                        Intrinsics.checkNotNull(binding23);
                        // slide_in_right is the same animation step 8 later uses for the menu
                        // root.
                        binding23.dialogMessageSearch.startAnimation(AnimationUtils.loadAnimation(fragment10.getContext(), R.anim.slide_in_right));
                        WalkthroughMapBinding binding24 = fragment10.binding;
                        Intrinsics.checkNotNull(binding24);
                        // The three dots mark the page within the search dialog. Step 0 fills dot
                        // 1, step 1 dot 2 and step 2 dot 3; the other two are set empty each time.
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) binding24.dialogMessageItemInc.container;
                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.dialogMessageIte\u2026ViewDialogMessageSearchLl");
                        // Steps 0, 1 and 2 put ic_box_message1, 2 and 3 on this one container, so
                        // the box background follows the page. A jump straight into step 1 or 2
                        // overwrites whatever box was shown. The cast above throws a
                        // ClassCastException if the layout's container isn't a LinearLayoutCompat.
                        WalkthroughViewUtils.setBackgroundRes(linearLayoutCompat, R.drawable.ic_box_message1);
                        WalkthroughMapBinding binding25 = fragment10.binding;
                        Intrinsics.checkNotNull(binding25);
                        ((MyTextView) binding25.dialogMessageItemInc.title).setTranslatedText("walkthrough_lookingChargingPointTitle");
                        WalkthroughMapBinding binding26 = fragment10.binding;
                        Intrinsics.checkNotNull(binding26);
                        ((MyTextView) binding26.dialogMessageItemInc.body).setTranslatedText("walkthrough_lookingChargingPointText");
                        WalkthroughMapBinding binding27 = fragment10.binding;
                        Intrinsics.checkNotNull(binding27);
                        // The dot fields are typed as View, so each is cast to ImageView here; a
                        // dot laid out as another view class throws at this cast.
                        ImageView imageView = (ImageView) binding27.dialogMessageItemInc.dot1;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.dialogMessageItemInc.searchDialogDot1Iv");
                        WalkthroughViewUtils.setImageRes(imageView, R.drawable.ic_dot_filled_small);
                        WalkthroughMapBinding binding28 = fragment10.binding;
                        Intrinsics.checkNotNull(binding28);
                        ImageView imageView2 = (ImageView) binding28.dialogMessageItemInc.dot2;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.dialogMessageItemInc.searchDialogDot2Iv");
                        WalkthroughViewUtils.setImageRes(imageView2, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding29 = fragment10.binding;
                        Intrinsics.checkNotNull(binding29);
                        ImageView imageView3 = (ImageView) binding29.dialogMessageItemInc.dot3;
                        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.dialogMessageItemInc.searchDialogDot3Iv");
                        WalkthroughViewUtils.setImageRes(imageView3, R.drawable.ic_dot_empty_small);
                        // The break falls through to the shared increment, so state 0 becomes 1.
                        break;
                    // Step 1: the top message slides out and is hidden, and the search dialog
                    // switches to its second box and text.
                    case 1:
                        Animation animateSlideOutTop = AnimationUtils.loadAnimation(fragment10.getContext(), R.anim.slide_out_top);
                        WalkthroughMapBinding binding30 = fragment10.binding;
                        Intrinsics.checkNotNull(binding30);
                        binding30.topMessageContainer.startAnimation(animateSlideOutTop);
                        WalkthroughMapBinding binding31 = fragment10.binding;
                        Intrinsics.checkNotNull(binding31);
                        View topMessageClickToContinueLl2 = binding31.topMessageContainer;
                        Intrinsics.checkNotNullExpressionValue(topMessageClickToContinueLl2, "binding.topMessageClickToContinueLl");
                        // Step 0 is the only place that makes the top message visible, and the
                        // reset block never touches it. Hiding it here leaves it gone for every
                        // later step.
                        topMessageClickToContinueLl2.setVisibility(8);
                        WalkthroughMapBinding binding32 = fragment10.binding;
                        Intrinsics.checkNotNull(binding32);
                        View dialogMessageSearch3 = binding32.dialogMessageSearch;
                        Intrinsics.checkNotNullExpressionValue(dialogMessageSearch3, "binding.dialogMessageSearch");
                        // The reset block has just hidden dialogMessageSearch, so each search step
                        // shows it again. Only step 0 also slides it in; steps 1 and 2 just switch
                        // its box, text and dots.
                        dialogMessageSearch3.setVisibility(0);
                        WalkthroughMapBinding binding33 = fragment10.binding;
                        Intrinsics.checkNotNull(binding33);
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) binding33.dialogMessageItemInc.container;
                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "binding.dialogMessageIte\u2026ViewDialogMessageSearchLl");
                        WalkthroughViewUtils.setBackgroundRes(linearLayoutCompat2, R.drawable.ic_box_message2);
                        WalkthroughMapBinding binding34 = fragment10.binding;
                        Intrinsics.checkNotNull(binding34);
                        ((MyTextView) binding34.dialogMessageItemInc.title).setTranslatedText("walkthrough_filterSearchTitle");
                        WalkthroughMapBinding binding35 = fragment10.binding;
                        Intrinsics.checkNotNull(binding35);
                        ((MyTextView) binding35.dialogMessageItemInc.body).setTranslatedText("walkthrough_filterSearchText");
                        WalkthroughMapBinding binding36 = fragment10.binding;
                        Intrinsics.checkNotNull(binding36);
                        ImageView imageView4 = (ImageView) binding36.dialogMessageItemInc.dot1;
                        Intrinsics.checkNotNullExpressionValue(imageView4, "binding.dialogMessageItemInc.searchDialogDot1Iv");
                        WalkthroughViewUtils.setImageRes(imageView4, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding37 = fragment10.binding;
                        Intrinsics.checkNotNull(binding37);
                        ImageView imageView5 = (ImageView) binding37.dialogMessageItemInc.dot2;
                        Intrinsics.checkNotNullExpressionValue(imageView5, "binding.dialogMessageItemInc.searchDialogDot2Iv");
                        WalkthroughViewUtils.setImageRes(imageView5, R.drawable.ic_dot_filled_small);
                        WalkthroughMapBinding binding38 = fragment10.binding;
                        Intrinsics.checkNotNull(binding38);
                        ImageView imageView6 = (ImageView) binding38.dialogMessageItemInc.dot3;
                        Intrinsics.checkNotNullExpressionValue(imageView6, "binding.dialogMessageItemInc.searchDialogDot3Iv");
                        WalkthroughViewUtils.setImageRes(imageView6, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding39 = fragment10.binding;
                        Intrinsics.checkNotNull(binding39);
                        // introLottieA plays once each time step 1 renders, and step 2 plays
                        // introLottieB in the same way.
                        binding39.introLottieA.playAnimation();
                        WalkthroughMapBinding binding40 = fragment10.binding;
                        Intrinsics.checkNotNull(binding40);
                        // From step 1 on the skip button is shown. Nothing in this method hides it
                        // again, so it stays visible into later steps.
                        View skipButton2Bt = binding40.skipButton;
                        Intrinsics.checkNotNullExpressionValue(skipButton2Bt, "binding.skipButton2Bt");
                        skipButton2Bt.setVisibility(0);
                        break;
                    // Step 2: third and last page of the search dialog.
                    case 2:
                        WalkthroughMapBinding binding41 = fragment10.binding;
                        Intrinsics.checkNotNull(binding41);
                        View dialogMessageSearch4 = binding41.dialogMessageSearch;
                        Intrinsics.checkNotNullExpressionValue(dialogMessageSearch4, "binding.dialogMessageSearch");
                        dialogMessageSearch4.setVisibility(0);
                        WalkthroughMapBinding binding42 = fragment10.binding;
                        Intrinsics.checkNotNull(binding42);
                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) binding42.dialogMessageItemInc.container;
                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat3, "binding.dialogMessageIte\u2026ViewDialogMessageSearchLl");
                        WalkthroughViewUtils.setBackgroundRes(linearLayoutCompat3, R.drawable.ic_box_message3);
                        WalkthroughMapBinding binding43 = fragment10.binding;
                        Intrinsics.checkNotNull(binding43);
                        ((MyTextView) binding43.dialogMessageItemInc.title).setTranslatedText("walkthrough_favSearchTitle");
                        WalkthroughMapBinding binding44 = fragment10.binding;
                        Intrinsics.checkNotNull(binding44);
                        ((MyTextView) binding44.dialogMessageItemInc.body).setTranslatedText("walkthrough_favSearchText");
                        WalkthroughMapBinding binding45 = fragment10.binding;
                        Intrinsics.checkNotNull(binding45);
                        ImageView imageView7 = (ImageView) binding45.dialogMessageItemInc.dot1;
                        Intrinsics.checkNotNullExpressionValue(imageView7, "binding.dialogMessageItemInc.searchDialogDot1Iv");
                        WalkthroughViewUtils.setImageRes(imageView7, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding46 = fragment10.binding;
                        Intrinsics.checkNotNull(binding46);
                        ImageView imageView8 = (ImageView) binding46.dialogMessageItemInc.dot2;
                        Intrinsics.checkNotNullExpressionValue(imageView8, "binding.dialogMessageItemInc.searchDialogDot2Iv");
                        WalkthroughViewUtils.setImageRes(imageView8, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding47 = fragment10.binding;
                        Intrinsics.checkNotNull(binding47);
                        ImageView imageView9 = (ImageView) binding47.dialogMessageItemInc.dot3;
                        Intrinsics.checkNotNullExpressionValue(imageView9, "binding.dialogMessageItemInc.searchDialogDot3Iv");
                        WalkthroughViewUtils.setImageRes(imageView9, R.drawable.ic_dot_filled_small);
                        WalkthroughMapBinding binding48 = fragment10.binding;
                        Intrinsics.checkNotNull(binding48);
                        binding48.introLottieB.playAnimation();
                        WalkthroughMapBinding binding49 = fragment10.binding;
                        Intrinsics.checkNotNull(binding49);
                        View skipButton2Bt2 = binding49.skipButton;
                        Intrinsics.checkNotNullExpressionValue(skipButton2Bt2, "binding.skipButton2Bt");
                        // Steps 2, 3 and 4 also set the skip button visible. This matters after a
                        // jump from state 1, because step 0 never shows it. For example, action 7
                        // writing 2 straight after step 0 still gets the button.
                        skipButton2Bt2.setVisibility(0);
                        break;
                    // Step 3: shows the loading/location row with a slow spinner and the refresh
                    // text.
                    case 3:
                        WalkthroughMapBinding binding50 = fragment10.binding;
                        Intrinsics.checkNotNull(binding50);
                        View itemLoadingLocationLl2 = binding50.itemLoadingLocationLl;
                        Intrinsics.checkNotNullExpressionValue(itemLoadingLocationLl2, "binding.itemLoadingLocationLl");
                        // The reset block hides this row, so only steps 3 and 4 show it. From step
                        // 5 on it is gone again.
                        itemLoadingLocationLl2.setVisibility(0);
                        Animation rotationAnim = AnimationUtils.loadAnimation(fragment10.getContext(), R.anim.rotate_slow);
                        // Keeps the rotated end state after the animation finishes. The reset
                        // block clears it on the next click.
                        rotationAnim.setFillAfter(true);
                        WalkthroughMapBinding binding51 = fragment10.binding;
                        Intrinsics.checkNotNull(binding51);
                        View view2 = binding51.loadingIcon;
                        // loadingIcon is declared nullable, so the spinner starts only when the
                        // view is present.
                        if (view2 != null) {
                            view2.startAnimation(rotationAnim);
                        }
                        WalkthroughMapBinding binding52 = fragment10.binding;
                        Intrinsics.checkNotNull(binding52);
                        binding52.statusText.setTranslatedText("walkthrough_refreshMap");
                        WalkthroughMapBinding binding53 = fragment10.binding;
                        Intrinsics.checkNotNull(binding53);
                        // With a single value, ObjectAnimator animates from the view's current
                        // translationY to this target. The row moves from wherever the last step
                        // left it.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding53.itemLoadingLocationLl, "translationY", new float[]{fragment10.scaledOffset(0)});
                        // The animator isn't stored, so nothing in this class cancels it. It runs
                        // for 1000 ms while later code proceeds.
                        animator.setDuration(1000L);
                        animator.start();
                        WalkthroughMapBinding binding54 = fragment10.binding;
                        Intrinsics.checkNotNull(binding54);
                        View skipButton2Bt3 = binding54.skipButton;
                        Intrinsics.checkNotNullExpressionValue(skipButton2Bt3, "binding.skipButton2Bt");
                        skipButton2Bt3.setVisibility(0);
                        break;
                    // Step 4: the same row with the location text, moved to the offset 50 position
                    // over one second.
                    case 4:
                        WalkthroughMapBinding binding55 = fragment10.binding;
                        Intrinsics.checkNotNull(binding55);
                        View itemLoadingLocationLl3 = binding55.itemLoadingLocationLl;
                        Intrinsics.checkNotNullExpressionValue(itemLoadingLocationLl3, "binding.itemLoadingLocationLl");
                        itemLoadingLocationLl3.setVisibility(0);
                        WalkthroughMapBinding binding56 = fragment10.binding;
                        Intrinsics.checkNotNull(binding56);
                        // Step 4 reuses the row from step 3 with new text. The reset block on this
                        // click has cleared the step-3 spinner, so the icon shows no rotation
                        // here.
                        binding56.statusText.setTranslatedText("walkthrough_location");
                        WalkthroughMapBinding binding57 = fragment10.binding;
                        Intrinsics.checkNotNull(binding57);
                        // Worked offsets: step 3 sends the row to scaledOffset(0) and step 4 to
                        // scaledOffset(50). In the normal flow the row slides down by the
                        // difference between the two. After a jump into step 4 it starts from
                        // whatever translationY it had.
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding57.itemLoadingLocationLl, "translationY", new float[]{fragment10.scaledOffset(50)});
                        animator2.setDuration(1000L);
                        animator2.start();
                        WalkthroughMapBinding binding58 = fragment10.binding;
                        Intrinsics.checkNotNull(binding58);
                        LottieAnimationView locationLottie = binding58.locationLottie;
                        if (locationLottie != null) {
                            // Repeats the location animation 20 times after its first play. The
                            // reset block cuts this short on the next click.
                            locationLottie.setRepeatCount(20);
                        }
                        WalkthroughMapBinding binding59 = fragment10.binding;
                        Intrinsics.checkNotNull(binding59);
                        binding59.locationLottie.playAnimation();
                        WalkthroughMapBinding binding60 = fragment10.binding;
                        Intrinsics.checkNotNull(binding60);
                        // Both axes start explicitly at 0 and end at offset -30, moving the next
                        // button diagonally. Nothing in this method moves it back.
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding60.nextButton, "translationY", new float[]{0.0f, fragment10.scaledOffset(-30)});
                        animator3.setDuration(1000L);
                        animator3.start();
                        WalkthroughMapBinding binding61 = fragment10.binding;
                        Intrinsics.checkNotNull(binding61);
                        // translationX uses the same target as translationY, so the button moves
                        // along a 45-degree diagonal over the same 1000 ms.
                        ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding61.nextButton, "translationX", new float[]{0.0f, fragment10.scaledOffset(-30)});
                        animator4.setDuration(1000L);
                        animator4.start();
                        WalkthroughMapBinding binding62 = fragment10.binding;
                        Intrinsics.checkNotNull(binding62);
                        View skipButton2Bt4 = binding62.skipButton;
                        Intrinsics.checkNotNullExpressionValue(skipButton2Bt4, "binding.skipButton2Bt");
                        skipButton2Bt4.setVisibility(0);
                        break;
                    // Steps 5-7 use the right-hand options dialog. It slides to offsets 0, 95 and
                    // 200 over 800 ms, with dot 1, 2 or 3 filled and the matching Lottie looped 20
                    // times.
                    case 5:
                        WalkthroughMapBinding binding63 = fragment10.binding;
                        Intrinsics.checkNotNull(binding63);
                        View dialogMessageOptionsRightLl2 = binding63.dialogMessageOptionsRightLl;
                        Intrinsics.checkNotNullExpressionValue(dialogMessageOptionsRightLl2, "binding.dialogMessageOptionsRightLl");
                        // The options dialog was hidden by the reset block, so each of steps 5 to
                        // 7 shows it again.
                        dialogMessageOptionsRightLl2.setVisibility(0);
                        WalkthroughMapBinding binding64 = fragment10.binding;
                        Intrinsics.checkNotNull(binding64);
                        ((MyTextView) binding64.menuItemInc.title).setTranslatedText("walkthrough_sessionsTitle");
                        WalkthroughMapBinding binding65 = fragment10.binding;
                        Intrinsics.checkNotNull(binding65);
                        ((MyTextView) binding65.menuItemInc.body).setTranslatedText("walkthrough_sessionsText");
                        WalkthroughMapBinding binding66 = fragment10.binding;
                        Intrinsics.checkNotNull(binding66);
                        ImageView imageView10 = (ImageView) binding66.menuItemInc.menuDot1;
                        Intrinsics.checkNotNullExpressionValue(imageView10, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot1Iv");
                        // Each of steps 5 to 7 writes all three menu dots, so the filled dot is
                        // right after a jump as well as in order.
                        WalkthroughViewUtils.setImageRes(imageView10, R.drawable.ic_dot_filled_small);
                        WalkthroughMapBinding binding67 = fragment10.binding;
                        Intrinsics.checkNotNull(binding67);
                        ImageView imageView11 = (ImageView) binding67.menuItemInc.menuDot2;
                        Intrinsics.checkNotNullExpressionValue(imageView11, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot2Iv");
                        WalkthroughViewUtils.setImageRes(imageView11, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding68 = fragment10.binding;
                        Intrinsics.checkNotNull(binding68);
                        ImageView imageView12 = (ImageView) binding68.menuItemInc.menuDot3;
                        Intrinsics.checkNotNullExpressionValue(imageView12, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot3Iv");
                        WalkthroughViewUtils.setImageRes(imageView12, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding69 = fragment10.binding;
                        Intrinsics.checkNotNull(binding69);
                        // Single target value, so the panel animates from its current position.
                        // Going 5 to 6 to 7 moves it down in steps.
                        ObjectAnimator animator5 = ObjectAnimator.ofFloat(binding69.dialogMessageOptionsRightLl, "translationY", new float[]{fragment10.scaledOffset(0)});
                        // Panel moves take 800 ms here and in every later step, while the steps 3
                        // and 4 moves take 1000 ms.
                        animator5.setDuration(800L);
                        animator5.start();
                        WalkthroughMapBinding binding70 = fragment10.binding;
                        Intrinsics.checkNotNull(binding70);
                        LottieAnimationView lottieAnimationView = binding70.sessionsLottie;
                        if (lottieAnimationView != null) {
                            lottieAnimationView.setRepeatCount(20);
                        }
                        WalkthroughMapBinding binding71 = fragment10.binding;
                        Intrinsics.checkNotNull(binding71);
                        binding71.sessionsLottie.playAnimation();
                        break;
                    case 6:
                        WalkthroughMapBinding binding72 = fragment10.binding;
                        Intrinsics.checkNotNull(binding72);
                        View dialogMessageOptionsRightLl3 = binding72.dialogMessageOptionsRightLl;
                        Intrinsics.checkNotNullExpressionValue(dialogMessageOptionsRightLl3, "binding.dialogMessageOptionsRightLl");
                        dialogMessageOptionsRightLl3.setVisibility(0);
                        WalkthroughMapBinding binding73 = fragment10.binding;
                        Intrinsics.checkNotNull(binding73);
                        ((MyTextView) binding73.menuItemInc.title).setTranslatedText("walkthrough_qrCodeTitle");
                        WalkthroughMapBinding binding74 = fragment10.binding;
                        Intrinsics.checkNotNull(binding74);
                        ((MyTextView) binding74.menuItemInc.body).setTranslatedText("walkthrough_qrCodeText");
                        WalkthroughMapBinding binding75 = fragment10.binding;
                        Intrinsics.checkNotNull(binding75);
                        ImageView imageView13 = (ImageView) binding75.menuItemInc.menuDot1;
                        Intrinsics.checkNotNullExpressionValue(imageView13, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot1Iv");
                        WalkthroughViewUtils.setImageRes(imageView13, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding76 = fragment10.binding;
                        Intrinsics.checkNotNull(binding76);
                        ImageView imageView14 = (ImageView) binding76.menuItemInc.menuDot2;
                        Intrinsics.checkNotNullExpressionValue(imageView14, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot2Iv");
                        WalkthroughViewUtils.setImageRes(imageView14, R.drawable.ic_dot_filled_small);
                        WalkthroughMapBinding binding77 = fragment10.binding;
                        Intrinsics.checkNotNull(binding77);
                        ImageView imageView15 = (ImageView) binding77.menuItemInc.menuDot3;
                        Intrinsics.checkNotNullExpressionValue(imageView15, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot3Iv");
                        WalkthroughViewUtils.setImageRes(imageView15, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding78 = fragment10.binding;
                        Intrinsics.checkNotNull(binding78);
                        // Worked trace: after step 5 the panel sits at scaledOffset(0), and this
                        // animates it from there to scaledOffset(95).
                        ObjectAnimator animator6 = ObjectAnimator.ofFloat(binding78.dialogMessageOptionsRightLl, "translationY", new float[]{fragment10.scaledOffset(95)});
                        animator6.setDuration(800L);
                        animator6.start();
                        WalkthroughMapBinding binding79 = fragment10.binding;
                        Intrinsics.checkNotNull(binding79);
                        binding79.qrCodeLottie.setRepeatCount(20);
                        WalkthroughMapBinding binding80 = fragment10.binding;
                        Intrinsics.checkNotNull(binding80);
                        binding80.qrCodeLottie.playAnimation();
                        break;
                    case 7:
                        WalkthroughMapBinding binding81 = fragment10.binding;
                        Intrinsics.checkNotNull(binding81);
                        View dialogMessageOptionsRightLl4 = binding81.dialogMessageOptionsRightLl;
                        Intrinsics.checkNotNullExpressionValue(dialogMessageOptionsRightLl4, "binding.dialogMessageOptionsRightLl");
                        dialogMessageOptionsRightLl4.setVisibility(0);
                        WalkthroughMapBinding binding82 = fragment10.binding;
                        Intrinsics.checkNotNull(binding82);
                        ((MyTextView) binding82.menuItemInc.title).setTranslatedText("walkthrough_menuTitle");
                        WalkthroughMapBinding binding83 = fragment10.binding;
                        Intrinsics.checkNotNull(binding83);
                        ((MyTextView) binding83.menuItemInc.body).setTranslatedText("walkthrough_menuText");
                        WalkthroughMapBinding binding84 = fragment10.binding;
                        Intrinsics.checkNotNull(binding84);
                        ImageView imageView16 = (ImageView) binding84.menuItemInc.menuDot1;
                        Intrinsics.checkNotNullExpressionValue(imageView16, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot1Iv");
                        WalkthroughViewUtils.setImageRes(imageView16, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding85 = fragment10.binding;
                        Intrinsics.checkNotNull(binding85);
                        ImageView imageView17 = (ImageView) binding85.menuItemInc.menuDot2;
                        Intrinsics.checkNotNullExpressionValue(imageView17, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot2Iv");
                        WalkthroughViewUtils.setImageRes(imageView17, R.drawable.ic_dot_empty_small);
                        WalkthroughMapBinding binding86 = fragment10.binding;
                        Intrinsics.checkNotNull(binding86);
                        ImageView imageView18 = (ImageView) binding86.menuItemInc.menuDot3;
                        Intrinsics.checkNotNullExpressionValue(imageView18, "binding.dialogMessageIte\u2026Inc.menuRightDialogDot3Iv");
                        WalkthroughViewUtils.setImageRes(imageView18, R.drawable.ic_dot_filled_small);
                        WalkthroughMapBinding binding87 = fragment10.binding;
                        Intrinsics.checkNotNull(binding87);
                        // Worked trace: from step 6 at scaledOffset(95) the panel moves on to
                        // scaledOffset(200), the last of the three options positions.
                        ObjectAnimator animator7 = ObjectAnimator.ofFloat(binding87.dialogMessageOptionsRightLl, "translationY", new float[]{fragment10.scaledOffset(200)});
                        animator7.setDuration(800L);
                        animator7.start();
                        WalkthroughMapBinding binding88 = fragment10.binding;
                        Intrinsics.checkNotNull(binding88);
                        binding88.menuLottie.setRepeatCount(20);
                        WalkthroughMapBinding binding89 = fragment10.binding;
                        Intrinsics.checkNotNull(binding89);
                        binding89.menuLottie.playAnimation();
                        break;
                    // Step 8 is a pass-through. It hides the search bar, slides in the right menu
                    // root and goes straight on to step 9 in the same click.
                    case 8:
                        WalkthroughMapBinding binding90 = fragment10.binding;
                        Intrinsics.checkNotNull(binding90);
                        View searchBarRelativeLayout2 = binding90.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout2, "binding.searchBarRelativeLayout");
                        // The reset block showed the search bar on this click, so it is hidden
                        // again before the menu root slides in.
                        searchBarRelativeLayout2.setVisibility(8);
                        WalkthroughMapBinding binding91 = fragment10.binding;
                        Intrinsics.checkNotNull(binding91);
                        binding91.rootViewMenuRight.startAnimation(AnimationUtils.loadAnimation(fragment10.getContext(), R.anim.slide_in_right));
                        WalkthroughMapBinding binding92 = fragment10.binding;
                        Intrinsics.checkNotNull(binding92);
                        View rootViewMenuRight = binding92.rootViewMenuRight;
                        Intrinsics.checkNotNullExpressionValue(rootViewMenuRight, "binding.rootViewMenuRight");
                        rootViewMenuRight.setVisibility(0);
                        // The step is raised to 9 before clicking, so the handler run by
                        // performClick renders step 9, not step 8 again.
                        state10.element++;
                        WalkthroughMapBinding binding93 = fragment10.binding;
                        Intrinsics.checkNotNull(binding93);
                        // When the next button's listener is this renderer, performClick re-enters
                        // onClick on the same thread. The nested call runs the reset block again,
                        // hiding the options dialog and showing the bar, and step 9 then hides the
                        // bar once more. rootViewMenuRight isn't reset, so it stays visible.
                        // Worked trace: state 8 is raised to 9 here, the nested call draws step 9
                        // and leaves 10, then this call returns, so one tap moves 8 to 10.
                        binding93.nextButton.performClick();
                        // Returns instead of breaking. The trailing increment would otherwise
                        // apply a second time on top of the one done for step 9.
                        return;
                    // Steps 9-17 share one description panel beside the menu. The title and text
                    // change and the panel moves to a per-step offset: 0, 56, 110, 160, 226, 280,
                    // 280, 336 and 390.
                    case 9:
                        WalkthroughMapBinding binding94 = fragment10.binding;
                        Intrinsics.checkNotNull(binding94);
                        View searchBarRelativeLayout3 = binding94.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout3, "binding.searchBarRelativeLayout");
                        // The reset block makes the search bar visible on every click. Each of
                        // steps 9 to 17 hides it again; without this line the bar would show over
                        // the menu.
                        searchBarRelativeLayout3.setVisibility(8);
                        WalkthroughMapBinding binding95 = fragment10.binding;
                        Intrinsics.checkNotNull(binding95);
                        // menuTitleText and menuBodyText belong to the description panel, not to
                        // the options dialog's menuItemInc views that steps 5 to 7 fill.
                        binding95.menuTitleText.setTranslatedText("walkthrough_accountTitle");
                        WalkthroughMapBinding binding96 = fragment10.binding;
                        Intrinsics.checkNotNull(binding96);
                        binding96.menuBodyText.setTranslatedText("walkthrough_accountText");
                        WalkthroughMapBinding binding97 = fragment10.binding;
                        Intrinsics.checkNotNull(binding97);
                        View descMenuRightLl2 = binding97.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl2, "binding.descMenuRightLl");
                        // The reset block hid the description panel, so each menu step shows it
                        // again before moving it.
                        descMenuRightLl2.setVisibility(0);
                        WalkthroughMapBinding binding98 = fragment10.binding;
                        Intrinsics.checkNotNull(binding98);
                        // A raw 0 here, not a scaled offset like the later steps.
                        ObjectAnimator animator8 = ObjectAnimator.ofFloat(binding98.descMenuRightLl, "translationY", new float[]{0.0f});
                        animator8.setDuration(800L);
                        animator8.start();
                        break;
                    // Step 10 is reached by the plain flow from 9 and by jump action 0, which
                    // writes 10. The panel moves to scaledOffset(56).
                    case 10:
                        WalkthroughMapBinding binding99 = fragment10.binding;
                        Intrinsics.checkNotNull(binding99);
                        View searchBarRelativeLayout4 = binding99.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout4, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout4.setVisibility(8);
                        WalkthroughMapBinding binding100 = fragment10.binding;
                        Intrinsics.checkNotNull(binding100);
                        binding100.menuTitleText.setTranslatedText("walkthrough_insightsTitle");
                        WalkthroughMapBinding binding101 = fragment10.binding;
                        Intrinsics.checkNotNull(binding101);
                        binding101.menuBodyText.setTranslatedText("walkthrough_insightsText");
                        WalkthroughMapBinding binding102 = fragment10.binding;
                        Intrinsics.checkNotNull(binding102);
                        View descMenuRightLl3 = binding102.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl3, "binding.descMenuRightLl");
                        descMenuRightLl3.setVisibility(0);
                        WalkthroughMapBinding binding103 = fragment10.binding;
                        Intrinsics.checkNotNull(binding103);
                        ObjectAnimator animator9 = ObjectAnimator.ofFloat(binding103.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(56)});
                        animator9.setDuration(800L);
                        animator9.start();
                        break;
                    // Step 11 moves the panel to scaledOffset(110). The default jump branch writes
                    // 11 for any action without its own case.
                    case 11:
                        WalkthroughMapBinding binding104 = fragment10.binding;
                        Intrinsics.checkNotNull(binding104);
                        View searchBarRelativeLayout5 = binding104.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout5, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout5.setVisibility(8);
                        WalkthroughMapBinding binding105 = fragment10.binding;
                        Intrinsics.checkNotNull(binding105);
                        binding105.menuTitleText.setTranslatedText("walkthrough_evsTitle");
                        WalkthroughMapBinding binding106 = fragment10.binding;
                        Intrinsics.checkNotNull(binding106);
                        binding106.menuBodyText.setTranslatedText("walkthrough_evsText");
                        WalkthroughMapBinding binding107 = fragment10.binding;
                        Intrinsics.checkNotNull(binding107);
                        View descMenuRightLl4 = binding107.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl4, "binding.descMenuRightLl");
                        descMenuRightLl4.setVisibility(0);
                        WalkthroughMapBinding binding108 = fragment10.binding;
                        Intrinsics.checkNotNull(binding108);
                        ObjectAnimator animator10 = ObjectAnimator.ofFloat(binding108.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(110)});
                        animator10.setDuration(800L);
                        animator10.start();
                        break;
                    // Step 12 moves the panel to scaledOffset(160); jump action 16 writes 12.
                    case 12:
                        WalkthroughMapBinding binding109 = fragment10.binding;
                        Intrinsics.checkNotNull(binding109);
                        View searchBarRelativeLayout6 = binding109.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout6, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout6.setVisibility(8);
                        WalkthroughMapBinding binding110 = fragment10.binding;
                        Intrinsics.checkNotNull(binding110);
                        binding110.menuTitleText.setTranslatedText("walkthrough_chargingPointsTitle");
                        WalkthroughMapBinding binding111 = fragment10.binding;
                        Intrinsics.checkNotNull(binding111);
                        binding111.menuBodyText.setTranslatedText("walkthrough_chargingPointsText");
                        WalkthroughMapBinding binding112 = fragment10.binding;
                        Intrinsics.checkNotNull(binding112);
                        View descMenuRightLl5 = binding112.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl5, "binding.descMenuRightLl");
                        descMenuRightLl5.setVisibility(0);
                        WalkthroughMapBinding binding113 = fragment10.binding;
                        Intrinsics.checkNotNull(binding113);
                        ObjectAnimator animator11 = ObjectAnimator.ofFloat(binding113.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(160)});
                        animator11.setDuration(800L);
                        animator11.start();
                        break;
                    // Step 13 moves the panel to scaledOffset(226); jump action 15 writes 13. This
                    // step adds one extra to the state, so the count steps past 14.
                    case 13:
                        WalkthroughMapBinding binding114 = fragment10.binding;
                        Intrinsics.checkNotNull(binding114);
                        View searchBarRelativeLayout7 = binding114.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout7, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout7.setVisibility(8);
                        WalkthroughMapBinding binding115 = fragment10.binding;
                        Intrinsics.checkNotNull(binding115);
                        binding115.menuTitleText.setTranslatedText("walkthrough_comparatorTitle");
                        WalkthroughMapBinding binding116 = fragment10.binding;
                        Intrinsics.checkNotNull(binding116);
                        binding116.menuBodyText.setTranslatedText("walkthrough_comparatorText");
                        WalkthroughMapBinding binding117 = fragment10.binding;
                        Intrinsics.checkNotNull(binding117);
                        View descMenuRightLl6 = binding117.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl6, "binding.descMenuRightLl");
                        descMenuRightLl6.setVisibility(0);
                        WalkthroughMapBinding binding118 = fragment10.binding;
                        Intrinsics.checkNotNull(binding118);
                        ObjectAnimator animator12 = ObjectAnimator.ofFloat(binding118.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(226)});
                        animator12.setDuration(800L);
                        animator12.start();
                        // Together with the trailing increment this moves the state from 13 to 15.
                        // A plain next click therefore never renders step 14; only jump action 14
                        // reaches it.
                        state10.element++;
                        break;
                    // Step 14 moves the panel to scaledOffset(280). Afterwards the state is 15, so
                    // the next plain click shows the wallet text of step 15.
                    case 14:
                        WalkthroughMapBinding binding119 = fragment10.binding;
                        Intrinsics.checkNotNull(binding119);
                        View searchBarRelativeLayout8 = binding119.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout8, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout8.setVisibility(8);
                        WalkthroughMapBinding binding120 = fragment10.binding;
                        Intrinsics.checkNotNull(binding120);
                        binding120.menuTitleText.setTranslatedText("walkthrough_routerTitle");
                        WalkthroughMapBinding binding121 = fragment10.binding;
                        Intrinsics.checkNotNull(binding121);
                        binding121.menuBodyText.setTranslatedText("walkthrough_routerText");
                        WalkthroughMapBinding binding122 = fragment10.binding;
                        Intrinsics.checkNotNull(binding122);
                        View descMenuRightLl7 = binding122.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl7, "binding.descMenuRightLl");
                        descMenuRightLl7.setVisibility(0);
                        WalkthroughMapBinding binding123 = fragment10.binding;
                        Intrinsics.checkNotNull(binding123);
                        ObjectAnimator animator13 = ObjectAnimator.ofFloat(binding123.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(280)});
                        animator13.setDuration(800L);
                        animator13.start();
                        break;
                    // Step 15 is reached from step 13's double increment and by jump action 13,
                    // which writes 15.
                    case 15:
                        WalkthroughMapBinding binding124 = fragment10.binding;
                        Intrinsics.checkNotNull(binding124);
                        View searchBarRelativeLayout9 = binding124.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout9, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout9.setVisibility(8);
                        WalkthroughMapBinding binding125 = fragment10.binding;
                        Intrinsics.checkNotNull(binding125);
                        binding125.menuTitleText.setTranslatedText("walkthrough_walletTitle");
                        WalkthroughMapBinding binding126 = fragment10.binding;
                        Intrinsics.checkNotNull(binding126);
                        binding126.menuBodyText.setTranslatedText("walkthrough_walletText");
                        WalkthroughMapBinding binding127 = fragment10.binding;
                        Intrinsics.checkNotNull(binding127);
                        View descMenuRightLl8 = binding127.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl8, "binding.descMenuRightLl");
                        descMenuRightLl8.setVisibility(0);
                        WalkthroughMapBinding binding128 = fragment10.binding;
                        Intrinsics.checkNotNull(binding128);
                        // Same offset as step 14, so going from 14 to 15 changes the text without
                        // moving the panel.
                        ObjectAnimator animator14 = ObjectAnimator.ofFloat(binding128.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(280)});
                        animator14.setDuration(800L);
                        animator14.start();
                        break;
                    // Step 16 moves the panel to scaledOffset(336); jump action 12 writes 16.
                    case 16:
                        WalkthroughMapBinding binding129 = fragment10.binding;
                        Intrinsics.checkNotNull(binding129);
                        View searchBarRelativeLayout10 = binding129.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout10, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout10.setVisibility(8);
                        WalkthroughMapBinding binding130 = fragment10.binding;
                        Intrinsics.checkNotNull(binding130);
                        binding130.menuTitleText.setTranslatedText("walkthrough_supportTitle");
                        WalkthroughMapBinding binding131 = fragment10.binding;
                        Intrinsics.checkNotNull(binding131);
                        binding131.menuBodyText.setTranslatedText("walkthrough_supportText");
                        WalkthroughMapBinding binding132 = fragment10.binding;
                        Intrinsics.checkNotNull(binding132);
                        View descMenuRightLl9 = binding132.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl9, "binding.descMenuRightLl");
                        descMenuRightLl9.setVisibility(0);
                        WalkthroughMapBinding binding133 = fragment10.binding;
                        Intrinsics.checkNotNull(binding133);
                        ObjectAnimator animator15 = ObjectAnimator.ofFloat(binding133.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(336)});
                        animator15.setDuration(800L);
                        animator15.start();
                        break;
                    // Step 17, the last description page, moves the panel to scaledOffset(390).
                    // The state is then 18, so the next click closes the menu part. Jump action 11
                    // writes 17.
                    case 17:
                        WalkthroughMapBinding binding134 = fragment10.binding;
                        Intrinsics.checkNotNull(binding134);
                        View searchBarRelativeLayout11 = binding134.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout11, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout11.setVisibility(8);
                        WalkthroughMapBinding binding135 = fragment10.binding;
                        Intrinsics.checkNotNull(binding135);
                        binding135.menuTitleText.setTranslatedText("walkthrough_glossaryTitle");
                        WalkthroughMapBinding binding136 = fragment10.binding;
                        Intrinsics.checkNotNull(binding136);
                        binding136.menuBodyText.setTranslatedText("walkthrough_glossaryText");
                        WalkthroughMapBinding binding137 = fragment10.binding;
                        Intrinsics.checkNotNull(binding137);
                        View descMenuRightLl10 = binding137.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl10, "binding.descMenuRightLl");
                        descMenuRightLl10.setVisibility(0);
                        WalkthroughMapBinding binding138 = fragment10.binding;
                        Intrinsics.checkNotNull(binding138);
                        ObjectAnimator animator16 = ObjectAnimator.ofFloat(binding138.descMenuRightLl, "translationY", new float[]{fragment10.scaledOffset(390)});
                        animator16.setDuration(800L);
                        animator16.start();
                        break;
                    // Step 18 closes the menu part. It resets the walkthrough views, brings back
                    // the search bar and hides the description panel and the menu root.
                    case 18:
                        // resetWalkthroughViews runs before the three visibility settings below,
                        // so these settings decide the final state of the search bar, the
                        // description panel and the menu root.
                        fragment10.resetWalkthroughViews();
                        WalkthroughMapBinding binding139 = fragment10.binding;
                        Intrinsics.checkNotNull(binding139);
                        View searchBarRelativeLayout12 = binding139.searchBarRelativeLayout;
                        Intrinsics.checkNotNullExpressionValue(searchBarRelativeLayout12, "binding.searchBarRelativeLayout");
                        searchBarRelativeLayout12.setVisibility(0);
                        WalkthroughMapBinding binding140 = fragment10.binding;
                        Intrinsics.checkNotNull(binding140);
                        View descMenuRightLl11 = binding140.descMenuRightLl;
                        Intrinsics.checkNotNullExpressionValue(descMenuRightLl11, "binding.descMenuRightLl");
                        descMenuRightLl11.setVisibility(8);
                        WalkthroughMapBinding binding141 = fragment10.binding;
                        Intrinsics.checkNotNull(binding141);
                        View rootViewMenuRight2 = binding141.rootViewMenuRight;
                        Intrinsics.checkNotNullExpressionValue(rootViewMenuRight2, "binding.rootViewMenuRight");
                        rootViewMenuRight2.setVisibility(8);
                        // The break goes to the shared increment, so the state becomes 19.
                        break;
                    // Any step past 18 ends the walkthrough. The state is still incremented below,
                    // so further clicks land here again.
                    default:
                        // Reached at state 19 and above. After step 18 the state is 19, so the
                        // next plain tap lands here. The reset block has already hidden the
                        // overlay panels by the time the finish call runs.
                        WalkthroughViewUtils.finishWalkthrough(fragment10.getActivity());
                        break;
                }
                // Common advance for every step except 8, which returned early, and 13, which
                // already added one.
                state10.element++;
                // Worked totals: a plain tap from state 5 leaves 6, from 13 leaves 15 and from 18
                // leaves 19.
                return;
            }
            // Jumps into the menu-description steps: actions 11 to 16 set 17 down to 12.
            case 11:
                // Action 11 writes 17, the glossary page. The render leaves 18, so the next plain
                // tap closes the menu part.
                Ref.IntRef state = this.walkthroughState;
                WalkthroughMapFragment fragment = this.fragment;
                int index = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state, "$position");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                state.element = 17;
                WalkthroughMapBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.nextButton.performClick();
                return;
            // Action 12 writes 16, the support page, and the render leaves 17.
            case 12:
                Ref.IntRef state2 = this.walkthroughState;
                WalkthroughMapFragment fragment2 = this.fragment;
                int index2 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state2, "$position");
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                state2.element = 16;
                WalkthroughMapBinding binding2 = fragment2.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.nextButton.performClick();
                return;
            // Action 13 writes 15, the wallet page, at the same panel offset as step 14. The
            // render leaves 16.
            case 13:
                Ref.IntRef state3 = this.walkthroughState;
                WalkthroughMapFragment fragment3 = this.fragment;
                int index3 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state3, "$position");
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                state3.element = 15;
                WalkthroughMapBinding binding3 = fragment3.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.nextButton.performClick();
                return;
            // Action 14 writes 14. This is the only way to render step 14, because step 13's extra
            // increment skips it. The render leaves 15.
            case 14:
                Ref.IntRef state4 = this.walkthroughState;
                WalkthroughMapFragment fragment4 = this.fragment;
                int index4 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state4, "$position");
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                state4.element = 14;
                WalkthroughMapBinding binding4 = fragment4.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.nextButton.performClick();
                return;
            // Action 15 writes 13. The render shows the comparator text and then leaves the state
            // at 15, not 14.
            case 15:
                Ref.IntRef state5 = this.walkthroughState;
                WalkthroughMapFragment fragment5 = this.fragment;
                int index5 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state5, "$position");
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                state5.element = 13;
                WalkthroughMapBinding binding5 = fragment5.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.nextButton.performClick();
                return;
            // Action 16 writes 12, the charging-points page, and the render leaves 13.
            case 16:
                Ref.IntRef state11 = this.walkthroughState;
                WalkthroughMapFragment fragment11 = this.fragment;
                int index11 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state11, "$position");
                Intrinsics.checkNotNullParameter(fragment11, "this$0");
                state11.element = 12;
                WalkthroughMapBinding binding11 = fragment11.binding;
                Intrinsics.checkNotNull(binding11);
                binding11.nextButton.performClick();
                return;
            // Every action not listed above, including negative values, jumps to step 11.
            default:
                // Action 17 and above, and any negative action, write 11. The render shows the evs
                // text and leaves 12.
                Ref.IntRef state12 = this.walkthroughState;
                WalkthroughMapFragment fragment12 = this.fragment;
                int index12 = WalkthroughMapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(state12, "$position");
                Intrinsics.checkNotNullParameter(fragment12, "this$0");
                state12.element = 11;
                WalkthroughMapBinding binding12 = fragment12.binding;
                Intrinsics.checkNotNull(binding12);
                binding12.nextButton.performClick();
                return;
        }
    }

    /**
     * Builds the render-and-advance listener (action 10). Jump listeners built with the same state
     * feed the step this one reads.
     */
    public WalkthroughMapClickListener(WalkthroughMapFragment fragment, Ref.IntRef walkthroughState) {
        // This constructor always sets action 10, the only branch that draws. The jump listeners
        // must receive this same walkthroughState object, and the next button must carry this
        // listener for their performClick calls to render anything.
        this.actionId = 10;
        this.fragment = fragment;
        this.walkthroughState = walkthroughState;
    }

}
