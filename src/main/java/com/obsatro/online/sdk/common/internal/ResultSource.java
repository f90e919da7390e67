package com.obsatro.online.sdk.common.internal;

/**
 * A source of values that are delivered to a subscribed {@link ResultObserver}.
 *
 * @param <T> The type of the value that will be received by the subscriber.
 */
public interface ResultSource<T> {
    /**
     * Subscribes the given {@link ResultObserver} to this source.
     *
     * @param observer The ResultObserver that will receive the values.
     */
    void subscribe(ResultObserver<? super T> observer);
}
