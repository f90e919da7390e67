/*
 * Single operator that, when its source fails, asks a function for a fallback source and continues
 * with that source instead. subscribeActual wraps the downstream observer in a ResumeSubscriber.
 * The subscriber forwards success directly, and on error it subscribes a ResumeObserver to the
 * fallback, passing itself and the downstream. Disposing downstream goes through the subscriber's
 * own reference set in onSubscribe.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleOnErrorResume<T> extends Single<T> {
    public final Observable<? extends T> source;
    public final Function<? super Throwable, ? extends Observable<? extends T>> resumeFunction;

    public SingleOnErrorResume(Observable<? extends T> source, Function<? super Throwable, ? extends Observable<? extends T>> resumeFunctionIn) {
        this.source = source;
        this.resumeFunction = resumeFunctionIn;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        this.source.subscribe(new ResumeSubscriber<>(observer, this.resumeFunction));
    }

    public static final class ResumeSubscriber<T> extends AtomicReference<Disposable2> implements ResultObserver<T>, Disposable2 {
        public final ResultObserver<? super T> downstream;
        public final Function<? super Throwable, ? extends Observable<? extends T>> nextFunction;

        public ResumeSubscriber(ResultObserver<? super T> downstream, Function<? super Throwable, ? extends Observable<? extends T>> nextFunctionIn) {
            this.downstream = downstream;
            this.nextFunction = nextFunctionIn;
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            // setOnce accepts only the first disposable, and only then is the downstream handed
            // this subscriber, so it is never notified twice.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable e) {
            Observable next;
            try {
                next = (Observable) this.nextFunction.apply(e);
                Objects.requireNonNull(next, "The nextFunction returned a null SingleSource.");
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                this.downstream.onError(new CompositeException(e, th));
                return;
            }
            next.subscribe(new ResumeObserver<>(this, this.downstream));
        }

        @Override
        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
