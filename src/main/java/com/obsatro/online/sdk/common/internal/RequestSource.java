/*
 * Producer of Event values of T that also accepts a Request and returns a Disposable2 for it.
 */
package com.obsatro.online.sdk.common.internal;

public interface RequestSource<T> extends Producer<Event<T>> {
	Disposable2 subscribe(Request request);
}
