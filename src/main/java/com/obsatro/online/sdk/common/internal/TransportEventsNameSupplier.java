package com.obsatro.online.sdk.common.internal;

public final class TransportEventsNameSupplier implements qe4 {

    @Override
    public Object get() {
        String valueToReturn = "com.google.android.datatransport.events";
        return valueToReturn;
    }

    public static final class Holder {

        public static final TransportEventsNameSupplier INSTANCE = new TransportEventsNameSupplier();
    }
}
