/*
 * Pair of Integers whose equality ignores order.
 */
package com.obsatro.online.sdk.common.internal;

import android.util.Pair;

public final class UnorderedIntPair extends Pair<Integer, Integer> {

    public UnorderedIntPair(Integer first, Integer second) {
        super(first, second);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UnorderedIntPair)) {
            return false;
        }
        UnorderedIntPair opair = (UnorderedIntPair) obj;
        // Elements are compared by equals, not by identity. For example, (1, 2) equals (2, 1) and
        // (1, 2), but not (1, 3).
        return (first.equals(opair.first) && second.equals(opair.second))
                || (first.equals(opair.second) && second.equals(opair.first));
    }
}
