package com.obsatro.online.sdk.common.jni;

/**
 * A service query backed by a native object that prepare builds; each prepare builds a new one,
 * so a query's native object is released once its request has run.
 */
public abstract class BaseRequestQuery implements NativeObject, JniDataModel {

    @Override
    public boolean isAutoDisposable() {
        return true;
    }
}
