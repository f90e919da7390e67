/*
 * Provides direct paths for a flat-map when the source or the mapped publisher is an RxJava
 * Callable scalar. subscribeFlatMap handles a Callable source itself and returns whether it did.
 * MappedSource is a Flowable that applies its mapper to a fixed value on each subscription. Both
 * end in the same way: a Callable result is delivered through a ScalarSubscription, a null result
 * completes empty, and any other publisher is subscribed to directly.
 */
package com.obsatro.online.sdk.common.internal;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;
import java.util.Objects;
import java.util.concurrent.Callable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlatMapUtils {
    /**
     * Subscribes directly when the source is a scalar callable.
     *
     * @return true if the source was a callable and has been handled here
     */
    public static <T, R> boolean subscribeFlatMap(
            Publisher<T> inner,
            Subscriber<? super R> results,
            Function<? super T, ? extends Publisher<? extends R>> mapper
    ) {
        // Each failure or empty case calls onSubscribe with this before onError or onComplete,
        // because Reactive Streams requires onSubscribe to come first.
        EmptySubscription empty = EmptySubscription.INSTANCE;
        if (inner instanceof Callable) {
            Object poll;
            try {
                poll = ((Callable<Object>) inner).call();
            } catch (Throwable e) {
                // Fatal errors such as VirtualMachineError are rethrown instead of being passed to
                // onError.
                Exceptions.throwIfFatal(e);
                results.onSubscribe(empty);
                results.onError(e);
                return true;
            }
            // A null value from the callable counts as an empty source, so the subscriber just
            // completes.
            if (poll == null) {
                results.onSubscribe(empty);
                results.onComplete();
                return true;
            }
            Publisher<? extends R> source;
            try {
                Object mapped = mapper.apply((T) poll);
                Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
                source = (Publisher<? extends R>) mapped;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                results.onSubscribe(empty);
                results.onError(e);
                return true;
            }
            if (source instanceof Callable) {
                Object call;
                try {
                    call = ((Callable<? extends R>) source).call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    results.onSubscribe(empty);
                    results.onError(e);
                    return true;
                }
                if (call == null) {
                    results.onSubscribe(empty);
                    results.onComplete();
                    return true;
                }
                // ScalarSubscription emits the one value once demand is requested, then completes.
                results.onSubscribe(new ScalarSubscription<R>(results, (R) call));
            } else {
                source.subscribe(results);
            }
            // True covers every Callable path, including errors, so the caller must not subscribe
            // again.
            return true;
        }
        // The source is not a Callable, so the caller has to run its regular flat-map path.
        return false;
    }

    /**
     * Deferred flat-map of one known value: the mapper runs again on each subscription, so each
     * subscriber gets its own mapped publisher.
     */
    public static final class MappedSource<T, R> extends Flowable<R> {

        public final T value;
        public final Function<? super T, ? extends Publisher<? extends R>> mapper;

        public MappedSource(
                T value,
                Function<? super T, ? extends Publisher<? extends R>> mapper
        ) {
            this.value = value;
            this.mapper = mapper;
        }

        @Override
        public final void subscribeActual(Subscriber<? super R> subscriber) {
            EmptySubscription empty = EmptySubscription.INSTANCE;
            Publisher<? extends R> source;
            try {
                Object mapped = this.mapper.apply(this.value);
                Objects.requireNonNull(mapped, "The mapper returned a null Publisher");

                source = (Publisher<? extends R>) mapped;
            } catch (Throwable e) {
                // Mapper exceptions, including the one raised by requireNonNull for a null result,
                // go to onError after an empty subscription.
                subscriber.onSubscribe(empty);
                subscriber.onError(e);
                return;
            }
            if (source instanceof Callable) {
                Object call;
                try {
                    call = ((Callable<? extends R>) source).call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    subscriber.onSubscribe(empty);
                    subscriber.onError(e);
                    return;
                }
                if (call == null) {
                    subscriber.onSubscribe(empty);
                    subscriber.onComplete();
                    return;
                }
                subscriber.onSubscribe(new ScalarSubscription<R>(subscriber, (R) call));
                return;
            }
            source.subscribe(subscriber);
        }
    }
}
