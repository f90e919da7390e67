package com.obsatro.online.sdk.common.internal;

/**
 * Observer of a single subscription. It declares no completion callback, so onError is the only
 * terminal signal it can receive.
 */
public interface ResultObserver<T>  {

    /**
     * Receives the disposable that can cancel the subscription.
     *
     * @param d the disposable of the subscription
     */
    void onSubscribe(Disposable2 d);

    /**
     * Receives an emitted item.
     *
     * @param t the emitted item
     */
    void onNext(T t);

    /**
     * Receives the error that ended the source.
     *
     * @param e the error
     */
    void onError(Throwable e);

}
