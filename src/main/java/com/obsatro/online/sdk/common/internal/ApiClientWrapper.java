/*
 * Client facade over a Converter: enqueue hands an API call to the converter's ConnectionManager
 * by posting a message to that manager's handler, so the call is processed on the handler's thread
 * rather than the caller's; getLooper exposes the converter's looper.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ApiClientWrapper<O extends ApiDescriptor.ClientOptions> extends BaseClient {
    @NotOnlyInitialized
    public final Converter<O> client;

    public final <A extends ApiDescriptor.ClientHandle, T extends com.google.android.gms.common.api.internal.a<? extends Result4, A>> T enqueue(T t) {
        Converter<O> converter = this.client;
        Objects.requireNonNull(converter);
        t.i();
        ConnectionManager connectionManager = converter.connectionManager;
        Objects.requireNonNull(connectionManager);
        CallWrapper wrapper = new CallWrapper<>(t);
        Handler handler = connectionManager.handler;
        // The message carries the wrapped call, the sequence value read at enqueue time and the
        // converter; the same call object is then returned so the caller can keep using it.
        handler.sendMessage(handler.obtainMessage(4, new TypedField(wrapper, connectionManager.sequence.get(), converter)));
        return t;
    }

    @Override
    public final Looper getLooper() {
        return this.client.looper;
    }

    public ApiClientWrapper(Converter<O> converter) {
        this.client = converter;
    }
}
