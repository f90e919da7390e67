package com.obsatro.online.sdk.common.internal;

/**
 * Callback that receives one result of a given Result2 subtype through onResult.
 */
public interface ResultListener2<R extends Result2> {
	void onResult(R result);
}
