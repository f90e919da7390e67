package com.obsatro.online.sdk.map;

/**
 * Sends an event to the listeners of its channel.
 */
public interface EventPublisher<E> {
    void publish(E event);
}
