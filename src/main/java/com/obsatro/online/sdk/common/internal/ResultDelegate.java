package com.obsatro.online.sdk.common.internal;

/** The object a ResultWrapper hands results to. */
public interface ResultDelegate {
}
