package com.obsatro.online.sdk.common.internal;

/**
 * A source of one result, which each subclass delivers to a {@link ResultObserver} in
 * {@link #subscribeActual}.
 *
 * @param <T> type of the result
 */
public abstract class BaseSingle<T> {
    public abstract void subscribeActual(ResultObserver<? super T> observer);
}
