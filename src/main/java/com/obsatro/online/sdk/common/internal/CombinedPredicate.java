/*
 * Joins two predicates into one, with the int a choosing how their answers combine: 0 gives or, 1
 * implies, 2 xor, and any other value gives and.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Predicate;

public final class CombinedPredicate implements Predicate {
    public final int a;
    public final Predicate b;
    public final Predicate c;

    /**
     * The operator code comes last among the arguments but is kept in a, and the first predicate
     * becomes b, which is always tested first.
     */
    public CombinedPredicate(Predicate predicate, Predicate predicate2, int i) {
        this.a = i;
        this.b = predicate;
        this.c = predicate2;
    }

    @Override // com.obsatro.online.sdk.common.functional.Predicate
    public final boolean test(Object obj) {
        switch (this.a) {
            case 0: {
                // or
                Predicate predicate = this.b;
                Predicate predicate2 = this.c;
                // c is tested only when b fails, so c's side effects are skipped whenever b
                // already holds.
                return predicate.test(obj) || predicate2.test(obj);
            }
            case 1: {
                // implies; both predicates are always evaluated
                boolean first = this.b.test(obj);
                boolean second = this.c.test(obj);
                return !first || second;
            }
            case 2: {
                // xor; both predicates are always evaluated
                boolean first = this.b.test(obj);
                boolean second = this.c.test(obj);
                // For example, b true and c true give (true) && (false), which is false; b true
                // and c false give true.
                return (first || second) && (!first || !second);
            }
            default: {
                // and
                Predicate predicate3 = this.b;
                Predicate predicate4 = this.c;
                // c is tested only when b holds.
                return predicate3.test(obj) && predicate4.test(obj);
            }
        }
    }
}
