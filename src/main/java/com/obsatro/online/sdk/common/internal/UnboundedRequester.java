/*
 * Singleton consumer that asks a Reactive Streams subscription for all items at once when it
 * receives that subscription.
 */
package com.obsatro.online.sdk.common.internal;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public enum UnboundedRequester implements Consumer<Subscription> {
	INSTANCE;

	@Override
	public void accept(Subscription subscription) {
		// Under the Reactive Streams rules, a demand of Long.MAX_VALUE is treated as unbounded.
		subscription.request(Long.MAX_VALUE);
	}

}
