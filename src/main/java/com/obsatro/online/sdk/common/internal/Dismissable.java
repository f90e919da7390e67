/*
 * Single-method callback for anything that can be dismissed.
 */
package com.obsatro.online.sdk.common.internal;

public interface Dismissable {
    void dismiss();
}
