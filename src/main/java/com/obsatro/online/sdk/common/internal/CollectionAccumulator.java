/*
 * A ch0 subclass whose g() returns a new, empty ArrayList on every call. The constructor passes
 * the given scope and a null second argument up to ch0.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionAccumulator extends ch0<Collection<Object>, Object> {

    public CollectionAccumulator(qp2 scope) {
        super(scope, null);
    }

    @Override
    public final Collection<Object> g() {
        ArrayList<Object> valueToReturn = new ArrayList<>();
        return valueToReturn;
    }
}
