/*
 * A single-method contract: dismiss takes no arguments and returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Dismissable2 {
    void dismiss();
}
