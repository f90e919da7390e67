package com.obsatro.online.sdk.common;

/**
 * Something that holds resources or registrations until it is disposed.
 */
public interface Disposable {
    void dispose();
}
