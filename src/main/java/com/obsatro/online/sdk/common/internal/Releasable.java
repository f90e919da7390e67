/*
 * One method, release(), taking nothing and returning nothing; implementers define its effect.
 */
package com.obsatro.online.sdk.common.internal;

public interface Releasable {

    void release();
}
