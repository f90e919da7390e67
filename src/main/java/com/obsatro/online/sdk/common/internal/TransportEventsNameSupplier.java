/*
 * An injection provider that always supplies the fixed name
 * "com.google.android.datatransport.events". Holder provides one shared instance.
 */
package com.obsatro.online.sdk.common.internal;

import javax.inject.Provider;

public final class TransportEventsNameSupplier implements Provider {

    @Override
    public Object get() {
        String valueToReturn = "com.google.android.datatransport.events";
        return valueToReturn;
    }

    public static final class Holder {

        /**
         * Created when Holder is first accessed, because Java initializes a nested class only on
         * first use.
         */
        public static final TransportEventsNameSupplier INSTANCE = new TransportEventsNameSupplier();
    }
}
