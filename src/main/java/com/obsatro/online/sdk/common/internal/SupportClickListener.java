/*
 * Handles clicks on the support screen, with one listener type serving several controls that are
 * told apart by the mode given at construction. Mode 0 acts as back, but first closes the search
 * results list if it is showing. Modes 1 and 2 open the onboarding and walkthrough screens. Any
 * other mode opens the dialer with the support phone number that the fragment's view model
 * resolves.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tallerio.gocharge.databinding.FragmentSupportBinding;
import com.tallerio.onboarding.OnBoardingActivity;
import com.tallerio.support.SupportFragment;
import com.tallerio.walkthrough.WalkthroughActivity;

import java.util.regex.Pattern;

public final class SupportClickListener implements View.OnClickListener {
    public final int mode;

    public final SupportFragment fragment;

    public SupportClickListener(SupportFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                SupportFragment supportFragment = fragment;

                FragmentSupportBinding binding = supportFragment.getBinding();
                RecyclerView searchRecyclerView = binding.searchRecyclerView;
                boolean visible = false;
                // 0 is View.VISIBLE; when the search list is showing, this click only hides it (8
                // is View.GONE) and does not navigate back.
                if (searchRecyclerView.getVisibility() == 0) {
                    visible = true;
                }
                if (visible) {
                    RecyclerView currentRecyclerView = supportFragment.getBinding().searchRecyclerView;
                    currentRecyclerView.setVisibility(8);
                    return;
                }
                ComponentActivity activity = supportFragment.getActivity();
                if (activity != null) {
                    // Failures from the back dispatch are reported to Crashlytics instead of
                    // propagating out of the click handler.
                    try {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return;
            }
            case 1: {
                SupportFragment supportFragment = fragment;
                // requireActivity throws IllegalStateException when the fragment has no activity.
                OnBoardingActivity.Companion.start(supportFragment.requireActivity());
                return;
            }
            case 2: {
                SupportFragment supportFragment = fragment;
                WalkthroughActivity.Companion.start(supportFragment.requireActivity());
                return;
            }
            default: {
                SupportFragment supportFragment = fragment;
                Activity activity = supportFragment.requireActivity();
                String phoneNumber = supportFragment.getViewModel().resolveString("support_hyundaiSupportPhoneNumber");
                String nonEmptyNumber = null;
                if (phoneNumber != null) {
                    // All whitespace is removed, so a value such as "12 34 56" is dialled as
                    // "123456"; a value that is null or empty after this step produces no intent.
                    Pattern compile = Pattern.compile("\\s");
                    phoneNumber = compile.matcher(phoneNumber).replaceAll("");
                } else {
                    phoneNumber = null;
                }
                if (phoneNumber != null) {
                    if (phoneNumber.length() != 0) {
                        nonEmptyNumber = phoneNumber;
                    }
                }
                if (nonEmptyNumber != null) {
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in,
                    // without placing the call.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    if (activity != null) {
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
