/*
 * Hands each accepted value, together with the stored Consumer2, to a dn5 that a Try's ifSuccess
 * receives. The mode sets where that Try comes from.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.common.functional.Consumer2;
import com.obsatro.online.sdk.common.functional.Supplier;
import com.obsatro.online.sdk.common.functional.Try;

public final class en5 implements Consumer1 {
    public final Consumer2 b;
    public final Object c;
    public final int a;

    public en5(Object source, Consumer2 consumer, int mode) {
        this.a = mode;
        this.c = source;
        this.b = consumer;
    }

    @Override
    public final void accept(Object object) {
        switch (this.a) {
            // Mode 0 treats c as a Supplier and calls it again on each accept.
            case 0:
                Supplier supplier = (Supplier) this.c;
                Consumer2 consumer = this.b;
                ((Try) supplier.get()).ifSuccess(new dn5(consumer, object, 1));
                break;
            // Any other mode treats c as one ready Try that every call reuses.
            default:
                Try tryValue = (Try) this.c;
                Consumer2 callback = this.b;
                tryValue.ifSuccess(new dn5(callback, object, 0));
                break;
        }
    }
}
