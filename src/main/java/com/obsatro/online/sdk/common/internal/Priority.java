/*
 * Four constants in declaration order, so IMMEDIATE has ordinal 0 and LOW has ordinal 3.
 */
package com.obsatro.online.sdk.common.internal;

public enum Priority {
    IMMEDIATE(),
    HIGH(),
    NORMAL(),
    LOW()
}
