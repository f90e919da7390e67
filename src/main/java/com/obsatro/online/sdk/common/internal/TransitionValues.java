/*
 * Pairs a view with a map of values and a list of transitions. Equality and hashing use only the
 * view and the map, never the transition list.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionValues {
    public final ArrayList<Transition> c = new ArrayList<>();
    public final HashMap a = new HashMap();
    public View b;

    @Deprecated
    public TransitionValues() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        // Compares the view by identity and the map by content, so two holders for the same view
        // with equal maps are equal.
        return this.b == transitionValues.b && this.a.equals(transitionValues.a);
    }

    @Override
    public final String toString() {
        String text = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n" + "    view = " + this.b + "\n" + "    values:";
        for (Object obj : this.a.keySet()) {
            text = text + "    " + ((String) obj) + ": " + this.a.get(obj) + "\n";
        }
        return text;
    }

    public TransitionValues(View view) {
        this.b = view;
    }

    @Override
    public final int hashCode() {
        // Combines the same two parts that equals compares, so equal holders get equal hashes.
        return this.a.hashCode() + (this.b.hashCode() * 31);
    }
}
