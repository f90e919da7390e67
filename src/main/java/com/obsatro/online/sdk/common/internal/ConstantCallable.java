package com.obsatro.online.sdk.common.internal;

public final class ConstantCallable<T> extends AbstractObservable<T> implements CallableSource<T> {

	public final T value;

	public ConstantCallable(T value) {
		this.value = value;
	}

	@Override
	public final void subscribeActual(ValueObserver<? super T>
																 observer) {
		// Completes at once: a no-op disposable first, then the stored value.
		observer.onSubscribe(NoOpDisposable.INSTANCE);
		observer.onSuccess(value);
	}

	@Override
	public final T call() {
		return value;
	}
}
