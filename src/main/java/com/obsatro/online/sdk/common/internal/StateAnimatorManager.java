/*
 * Stores pairs of a state set and a ValueAnimator, and tracks which animator is running. A single
 * shared listener is added to every registered animator. It clears runningAnimator when that same
 * animator ends. current and runningAnimator start as null and are set only outside this class.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class StateAnimatorManager {
    public StateAnimatorEntry current = null;
    public ValueAnimator runningAnimator = null;
    public final ArrayList<StateAnimatorEntry> entries = new ArrayList<>();
    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animator) {
            // The identity check means an older animator ending late cannot clear a newer one that
            // started in the meantime.
            if (StateAnimatorManager.this.runningAnimator == animator) {
                StateAnimatorManager.this.runningAnimator = null;
            }
        }
    };

    public static final class StateAnimatorEntry {
        public final ValueAnimator animator;
        public final int[] stateSet;

        public StateAnimatorEntry(int[] iArr, ValueAnimator valueAnimator) {
            this.stateSet = iArr;
            this.animator = valueAnimator;
        }
    }

    public final void addStateAnimator(int[] iArr, ValueAnimator valueAnimator) {
        StateAnimatorEntry stateAnimatorEntry = new StateAnimatorEntry(iArr, valueAnimator);
        // Attaching the listener before storing the entry guarantees that every animator in the
        // list reports its end. Adding the same state set twice keeps both entries.
        valueAnimator.addListener(this.animatorListener);
        this.entries.add(stateAnimatorEntry);
    }
}
