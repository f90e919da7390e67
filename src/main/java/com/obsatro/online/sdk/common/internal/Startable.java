package com.obsatro.online.sdk.common.internal;

/**
 * Single-method contract for objects that begin their work when start is called.
 */
public interface Startable {

	void start();

}
