package com.obsatro.online.sdk.common.jni;

/**
 * A service query backed by a native object that prepare builds.
 */
public abstract class BaseRequestQuery implements NativeObject, JniDataModel {
}
