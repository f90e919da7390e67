package com.obsatro.online.sdk.common.jni;

/**
 * A query whose native object is built on demand; prepare returns its handle.
 */
public interface JniDataModel {
    long prepare();
}
