/*
 * Bounded queue for one producer thread and one consumer thread, stored in a power-of-two atomic
 * array where a null slot means free, so null elements are refused. offer and poll each advance
 * only their own index, using lazySet stores. The producer checks a slot several places ahead so
 * it can skip the per-slot fullness check.
 */
package com.obsatro.online.sdk.common.internal;

import io.reactivex.internal.util.Pow2;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements PollableQueue<E> {
    public static final Integer MAX_LOOK_AHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong consumerIndex = new AtomicLong();
    public long producerLookAhead;
    /**
     * Field initializers run after the super constructor, so length() is already the rounded size
     * here, and masking works because that size is a power of two.
     */
    public final int mask = length() - 1;
    public final AtomicLong producerIndex = new AtomicLong();
    public final int lookAheadStep;

    public SpscArrayQueue(int i) {
        super(Pow2.roundToPowerOfTwo(i));
        // The step uses the requested size, not the rounded one: a request of 10 gives 16 slots,
        // mask 15 and step min(2, 4096) = 2.
        this.lookAheadStep = Math.min(i / 4, MAX_LOOK_AHEAD_STEP.intValue());
    }

    @Override
    public final boolean offer(E e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        int i = this.mask;
        long index = this.producerIndex.get();
        int i2 = ((int) index) & i;
        // With step 2, an offer at index 0 finds slot 2 free and sets the look-ahead to 2, so the
        // offer at index 1 writes without checking.
        if (index >= this.producerLookAhead) {
            int i3 = this.lookAheadStep;
            long j = i3 + index;
            if (get(((int) j) & i) == null) {
                this.producerLookAhead = j;
            } else if (get(i2) != null) {
                return false;
            }
        }
        lazySet(i2, e);
        this.producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public final E poll() {
        long index = this.consumerIndex.get();
        int i = ((int) index) & this.mask;
        E e = get(i);
        if (e == null) {
            return null;
        }
        // The index advances before the slot is cleared, and the producer reuses the slot only
        // once it reads null there.
        this.consumerIndex.lazySet(index + 1);
        lazySet(i, null);
        return e;
    }

    @Override
    public final void clear() {
        while (true) {
            // Loops until a poll finds nothing and the two indexes agree, which also drains
            // elements added during the loop.
            if (poll() == null && isEmpty()) {
                return;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }
}
