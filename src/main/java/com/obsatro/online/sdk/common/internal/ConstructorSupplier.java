package com.obsatro.online.sdk.common.internal;

import java.lang.reflect.Constructor;

/**
 * Supplier implementation that invokes the default constructor of the
 * specific type.
 */
public final class ConstructorSupplier extends AbstractSupplier {
	public final Constructor constructor;
	public final Class type;

	public ConstructorSupplier(Constructor constructor, Class type) {
		this.constructor = constructor;
		this.type = type;
	}

	@Override
	public final Object get() {
		try {
			// The null argument array means the constructor must take no parameters.
			return constructor.newInstance((Object[]) null);
		} catch (Throwable throwable) {
			// Any failure is rethrown as is, checked or not, without wrapping; sneakyThrow never
			// returns.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final String toString() {
		// Returns the name of the type, not the constructor.
		return type.getName();
	}

	/** Rethrows any throwable, checked or not, without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
