/*
 * Turns an observable source into a single Boolean that tells whether the source finished without
 * producing a value. Each subscription wraps the downstream observer in an IsEmptyObserver, which
 * answers true on completion and false on the first success. fuseToObservable builds an observable
 * form of the same check on the same source.
 */
package com.obsatro.online.sdk.common.internal;

public final class IsEmptyObservable<T> extends Single<Boolean> implements Fuseable<Boolean> {
    public final ObservableSource<T> source;

    public IsEmptyObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final AbstractObservable<Boolean> fuseToObservable() {
        return new IsEmptyFusedObservable<>(this.source);
    }

    @Override
    public final void subscribeActual(ResultObserver<? super Boolean> observer) {
        this.source.subscribe(new IsEmptyObservable.IsEmptyObserver<>(observer));
    }

    public static final class IsEmptyObserver<T> implements Subscriber<T>, Disposable2 {
        public final ResultObserver<? super Boolean> downstream;
        public Disposable2 upstream;

        public IsEmptyObserver(ResultObserver<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onNext(true);
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            // validate rejects a second subscription, so the downstream gets onSubscribe only once
            // and receives this observer as its disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public final void onSuccess(T value) {
            // Any delivered value means the source is not empty, so false is emitted.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onNext(false);
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final void onError(Throwable e) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(e);
        }
    }
}
