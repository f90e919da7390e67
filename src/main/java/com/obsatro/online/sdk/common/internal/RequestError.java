package com.obsatro.online.sdk.common.internal;

/** A failed request, handed to ResponseHandler.onError, which may throw it on. */
public class RequestError extends Exception {
}
