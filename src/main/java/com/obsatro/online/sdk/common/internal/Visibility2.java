/*
 * Two-state enum; VISIBLE has ordinal 0 and NONE has ordinal 1.
 */
package com.obsatro.online.sdk.common.internal;

public enum Visibility2 {
    VISIBLE,
    NONE
}
