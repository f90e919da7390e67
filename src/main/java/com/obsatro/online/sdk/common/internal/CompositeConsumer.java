/*
 * Broadcasts one value to a list of consumers by calling each one in list order.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Consumer1;

import java.util.List;

public final class CompositeConsumer<REQUEST_TYPE> implements Consumer1<REQUEST_TYPE> {
    public final List<Consumer1<REQUEST_TYPE>> listeners;

    public CompositeConsumer(List<Consumer1<REQUEST_TYPE>> list) {
        this.listeners = list;
    }

    @Override // com.obsatro.online.sdk.common.functional.Consumer1
    public final void accept(REQUEST_TYPE request_type) {
        // The list is stored as passed, not copied, and an exception from one consumer skips all
        // those after it.
        for (Consumer1<REQUEST_TYPE> consumer1 : this.listeners) {
            consumer1.accept(request_type);
        }
    }
}
