/*
 * Queue interface that redeclares poll from SimpleQueue with element type T.
 */
package com.obsatro.online.sdk.common.internal;

public interface PollableQueue<T> extends SimpleQueue<T> {

    @Override
    T poll();
}
