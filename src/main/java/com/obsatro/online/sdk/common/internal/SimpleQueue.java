package com.obsatro.online.sdk.common.internal;

/**
 * Minimal queue contract. offer reports through its result whether the element was taken. Callers
 * can check isEmpty before poll.
 */
public interface SimpleQueue<T> {

    /**
     * Returns {@code true} if this queue is empty; {@code false} otherwise.
     *
     * @return {@code true} if this queue is empty; {@code false} otherwise
     */
    boolean isEmpty();

    /**
     * Adds the given element to the queue.
     *
     * @param element the element to add
     */
    boolean offer(T element);

    /**
     * Removes the head value of the queue and returns it.
     *
     * @return the head value
     */
    T poll();

    /**
     * Removes all elements from the queue.
     */
    void clear();
}
