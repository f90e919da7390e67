package com.obsatro.online.sdk.common.internal;

/**
 * A pool of reusable objects. acquire() hands out a pooled object, refilling the pool with new
 * instances (a replenishRatio share of its capacity) when it is empty; release() returns one,
 * and the pool doubles its capacity when it is full.
 */
public final class RecyclingPool<T extends RecyclingPool.Entry> {

    /**
     * An object that a pool can hold; newInstance() makes a fresh one of the same kind.
     */
    public abstract static class Entry {
        public abstract Entry newInstance();
    }

    public float replenishRatio = 1.0f;

    private Object[] objects;
    private int count;
    private final T prototype;

    private RecyclingPool(int capacity, T prototype) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Pool capacity must be greater than 0");
        }
        this.objects = new Object[capacity];
        this.prototype = prototype;
    }

    public static <T extends Entry> RecyclingPool<T> create(int capacity, T prototype) {
        RecyclingPool<T> pool = new RecyclingPool<>(capacity, prototype);
        pool.refill(1.0f);
        return pool;
    }

    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        if (count == 0) {
            refill(replenishRatio);
        }
        T result = (T) objects[--count];
        objects[count] = null;
        return result;
    }

    public synchronized void release(T object) {
        if (count == objects.length) {
            Object[] larger = new Object[objects.length * 2];
            System.arraycopy(objects, 0, larger, 0, count);
            objects = larger;
        }
        objects[count++] = object;
    }

    private void refill(float ratio) {
        int wanted = Math.max(1, Math.min(objects.length, (int) (objects.length * ratio)));
        while (count < wanted) {
            objects[count++] = prototype.newInstance();
        }
    }
}
