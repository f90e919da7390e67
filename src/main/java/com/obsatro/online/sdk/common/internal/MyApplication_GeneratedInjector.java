package com.obsatro.online.sdk.common.internal;

/**
 * The application's injector: release() injects the application once its component is built.
 */
public interface MyApplication_GeneratedInjector {
    void release();
}
