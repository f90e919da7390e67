/*
 * Sits between an upstream publisher and the downstream Subscriber: upstream calls it as a
 * FlowableSubscriber, and downstream controls it as its Subscription. The inherited AtomicInteger
 * counts delivery in progress, so only one thread signals downstream at a time. Errors collect in
 * b, and f records that a terminal signal arrived. Demand that downstream requests before the
 * upstream Subscription exists waits in c and is flushed into d once onSubscribe stores it, while
 * e lets only the first onSubscribe through.
 */
package com.obsatro.online.sdk.common.internal;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

// Serializes signals to the downstream and enforces the Reactive Streams rules.
public final class StrictSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
    /**
     * Set by onComplete and onError; once it is true, cancel no longer reaches the upstream.
     */
    public volatile boolean f;
    public final Subscriber<? super T> a;
    /**
     * Holds the recorded error; terminate() hands it out once and blocks any further recording.
     */
    public final AtomicThrowable b;
    /**
     * Demand requested before the upstream Subscription is stored, added up without overflow.
     */
    public final AtomicLong c;
    /**
     * The upstream Subscription; SubscriptionHelper.setOnce lets it be stored only once.
     */
    public final AtomicReference<Subscription> d;
    /**
     * Flipped by the first onSubscribe, so a second call takes the rejecting branch.
     */
    public final AtomicBoolean e;

    public StrictSubscriber(Subscriber<? super T> downstream) {
        this.a = downstream;
        this.b = new AtomicThrowable();
        this.c = new AtomicLong();
        this.d = new AtomicReference<>();
        this.e = new AtomicBoolean();
    }

    @Override
    public final void onComplete() {
        this.f = true;
        Subscriber<? super T> downstream = this.a;
        AtomicThrowable errors = this.b;
        // Signals the terminal event only when no onNext is in flight. Otherwise that onNext sees a nonzero
        // count on decrement and delivers it.
        if (getAndIncrement() == 0) {
            Throwable error = errors.terminate();
            if (error != null) {
                downstream.onError(error);
            } else {
                downstream.onComplete();
            }
        }
    }

    @Override
    public final void cancel() {
        if (!this.f) {
            SubscriptionHelper.cancel(this.d);
        }
    }

    @Override
    public final void onNext(T t) {
        Subscriber<? super T> downstream = this.a;
        AtomicThrowable errors = this.b;
        // onNext calls that overlap are not queued: only the one that moves the counter from 0 delivers
        // its item.
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext(t);
            // A nonzero result means onComplete or onError incremented the counter while
            // downstream.onNext ran, so this thread delivers the terminal signal they held back.
            if (decrementAndGet() != 0) {
                Throwable error = errors.terminate();
                if (error != null) {
                    downstream.onError(error);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (this.e.compareAndSet(false, true)) {
            // Downstream gets this wrapper before the upstream is stored, so any request it makes
            // inside its own onSubscribe lands in c and is flushed just below.
            this.a.onSubscribe(this);
            AtomicReference<Subscription> reference = this.d;
            AtomicLong requested = this.c;
            if (SubscriptionHelper.setOnce(reference, subscription)) {
                // getAndSet(0) empties c, so the pending demand is forwarded only once even if
                // request is flushing at the same time.
                long andSet = requested.getAndSet(0);
                if (andSet != 0) {
                    subscription.request(andSet);
                }
            }
        } else {
            // A second onSubscribe cancels the new Subscription and the stored one, then reports a
            // §2.12 error downstream.
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public final void request(long count) {
        // A request of zero or less, for example request(0), cancels the upstream and sends an
        // IllegalArgumentException downstream instead of passing any demand on.
        if (count <= 0) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was ".concat(String.valueOf(count))));
            return;
        }
        AtomicReference<Subscription> reference = this.d;
        AtomicLong requested = this.c;
        Subscription subscription = reference.get();
        if (subscription != null) {
            subscription.request(count);
        } else if (SubscriptionHelper.validate(count)) {
            // BackpressureHelper.add caps the total at Long.MAX_VALUE rather than letting it wrap
            // around to a negative value.
            BackpressureHelper.add(requested, count);
            // Checks again after adding, since onSubscribe may have arrived and drained c before the add.
            Subscription current = reference.get();
            if (current != null) {
                long andSet = requested.getAndSet(0);
                if (andSet != 0) {
                    current.request(andSet);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.f = true;
        Subscriber<? super T> downstream = this.a;
        AtomicThrowable errors = this.b;
        // addThrowable fails once b has been terminated, which happens after a terminal signal has
        // already gone out.
        if (errors.addThrowable(th)) {
            // If an onNext is delivering, the counter becomes nonzero here, and that onNext sends
            // the error when its decrement comes back nonzero.
            if (getAndIncrement() == 0) {
                downstream.onError(errors.terminate());
            }
        } else {
            // If the error cannot be recorded, it goes to RxJavaPlugins.onError instead of downstream.
            RxJavaPlugins.onError(th);
        }
    }
}
