/*
 * Abstract no-argument task whose subclasses supply the work done in run.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class Action2 {
    public abstract void run();
}
