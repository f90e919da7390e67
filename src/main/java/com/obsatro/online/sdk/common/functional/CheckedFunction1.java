/*
 * A single-method function interface whose asUnchecked view is created by passing this instance to
 * ServiceFlatMapper.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.ServiceFlatMapper;

@FunctionalInterface
public interface CheckedFunction1<A, R> {

    R apply(A a);

    default Function1<A, R> asUnchecked() {
        return new ServiceFlatMapper(this, 0);
    }
}
