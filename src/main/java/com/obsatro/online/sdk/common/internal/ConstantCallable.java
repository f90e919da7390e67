/*
 * Wraps one fixed value as an RxJava Maybe that succeeds with it at once on each subscription. It
 * also returns the value from call(), so operators can read it without subscribing.
 */
package com.obsatro.online.sdk.common.internal;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class ConstantCallable<T> extends Maybe<T> implements ScalarCallable<T> {

	public final T value;

	public ConstantCallable(T value) {
		this.value = value;
	}

	@Override
	public final void subscribeActual(MaybeObserver<? super T>
																 observer) {
		// Under the Maybe protocol onSubscribe must come before onSuccess. An empty disposable is
		// passed because there is nothing to cancel.
		observer.onSubscribe(EmptyDisposable.INSTANCE);
		observer.onSuccess(value);
	}

	@Override
	public final T call() {
		return value;
	}
}
