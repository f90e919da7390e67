package com.obsatro.online.sdk.common.internal;

import io.reactivex.exceptions.Exceptions;

/**
 * Passes each value to a consumer before handing it to the subscriber; if the consumer throws,
 * the error is passed on instead of the value
 *
 * @param <T> type of the values
 */
public final class FilteredObservable<T> extends BaseSingle<T> {

    public final ValueConsumer<? super T> predicate;
    public final ResultSource<T> source;

    public FilteredObservable(ResultSource<T> source, ValueConsumer<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new FilteredObserver(observer));
    }

    public final class FilteredObserver implements ResultObserver<T> {

        public final ResultObserver<? super T> downstream;

        public FilteredObserver(ResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable2 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onNext(T value) {

            // The consumer only observes the value; the same value is passed on unchanged.
            try {
                FilteredObservable.this.predicate.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                // Returning here means a value whose consumer threw is never delivered as well.
                return;
            }

            downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable e) {
            // Upstream errors go straight downstream without calling the consumer.
            downstream.onError(e);
        }

    }
}
