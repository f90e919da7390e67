package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

// Serializes signals to the downstream and enforces the Reactive Streams rules.
public final class ib5<T> extends AtomicInteger implements yp1<T>, yc5 {
    public volatile boolean f;
    public final wc5<? super T> a;
    public final ck b;
    public final AtomicLong c;
    public final AtomicReference<yc5> d;
    public final AtomicBoolean e;

    public ib5(wc5<? super T> downstream) {
        this.a = downstream;
        this.b = new ck();
        this.c = new AtomicLong();
        this.d = new AtomicReference<>();
        this.e = new AtomicBoolean();
    }

    /**
     * The inherited int counter guards emission. Only the caller that raises it from 0 may signal
     * downstream.
     */
    @Override
    public final void a() {
        this.f = true;
        wc5<? super T> downstream = this.a;
        ck errors = this.b;
        // Signals the terminal event only when no d is in flight. Otherwise that d sees a nonzero
        // count on decrement and delivers it.
        if (getAndIncrement() == 0) {
            Throwable error = yh1.b(errors);
            if (error != null) {
                downstream.onError(error);
            } else {
                downstream.a();
            }
        }
    }

    @Override
    public final void cancel() {
        // After a terminal signal, cancel leaves the upstream subscription alone.
        if (!this.f) {
            ad5.a(this.d);
        }
    }

    @Override
    public final void d(T t) {
        wc5<? super T> downstream = this.a;
        ck errors = this.b;
        // d calls that overlap are not queued: only the one that moves the counter from 0 delivers
        // its item.
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.d(t);
            if (decrementAndGet() != 0) {
                Throwable error = yh1.b(errors);
                if (error != null) {
                    downstream.onError(error);
                } else {
                    downstream.a();
                }
            }
        }
    }

    @Override
    public final void e(yc5 subscription) {
        // The flag lets only the first subscription through. Any later one is cancelled and
        // reported as an error.
        if (this.e.compareAndSet(false, true)) {
            this.a.e(this);
            AtomicReference<yc5> reference = this.d;
            AtomicLong requested = this.c;
            if (ad5.c(reference, subscription)) {
                // Demand requested before subscribing has built up in c and is forwarded once, in
                // one call.
                long andSet = requested.getAndSet(0);
                if (andSet != 0) {
                    subscription.n(andSet);
                }
            }
        } else {
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public final void n(long count) {
        // A zero or negative request cancels and signals an error instead of reaching upstream.
        if (count <= 0) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was ".concat(String.valueOf(count))));
            return;
        }
        AtomicReference<yc5> reference = this.d;
        AtomicLong requested = this.c;
        yc5 subscription = reference.get();
        if (subscription != null) {
            subscription.n(count);
        } else if (ad5.d(count)) {
            xn5.h(requested, count);
            // Checks again after adding, since e may have arrived and drained c before the add.
            yc5 current = reference.get();
            if (current != null) {
                long andSet = requested.getAndSet(0);
                if (andSet != 0) {
                    current.n(andSet);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.f = true;
        wc5<? super T> downstream = this.a;
        ck errors = this.b;
        if (yh1.a(errors, th)) {
            if (getAndIncrement() == 0) {
                downstream.onError(yh1.b(errors));
            }
        } else {
            // If the error cannot be recorded, it goes to eu4.b instead of downstream.
            eu4.b(th);
        }
    }
}
