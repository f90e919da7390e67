package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Predicate;

/**
 * Combines two predicates: mode 0 or, 1 then (the second decides where the first holds), 2 xor,
 * 3 and.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CombinedPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;
    public final int mode;

    public CombinedPredicate(Predicate first, Predicate second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public boolean test(Object value) {
        switch (mode) {
            case 0:
                return first.test(value) || second.test(value);
            case 1:
                return !first.test(value) || second.test(value);
            case 2:
                return first.test(value) ^ second.test(value);
            default:
                return first.test(value) && second.test(value);
        }
    }
}
