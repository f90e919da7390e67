/*
 * Enumerates three force options, FORCE_NONE, FORCE_SQUARE and FORCE_RECTANGLE, carrying no extra
 * data.
 */
package com.obsatro.online.sdk.common.internal;

public enum ForceMode {

    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
