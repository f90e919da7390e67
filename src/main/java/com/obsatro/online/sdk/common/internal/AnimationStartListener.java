/*
 * On animation start, notifies every ld in the owner's list f by calling b with the owner. Nothing
 * is sent when the list is null or the owner's flag g is set.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final j81 target;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        j81 owner = this.target;
        ArrayList<ld> arrayList = owner.f;
        if (arrayList == null) {
            return;
        }
        if (owner.g) {
            return;
        }
        // Listeners are called in list order, each receiving the same owner.
        Iterator<ld> it = arrayList.iterator();
        while (it.hasNext()) {
            ld next = it.next();
            next.b(owner);
        }
    }

    public AnimationStartListener(j81 owner) {
        this.target = owner;
    }
}
