package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

/**
 * A native builder of the route-specific parameters of a route query; its with-calls return it
 * for chaining.
 */
public interface RouteParamsBuilder extends JniNativeHandleOwner {
}
