/*
 * Holds one tag string, fetched from LogTags4 once at class initialization.
 */
package com.obsatro.online.sdk.common.internal;

public final class SdkConstants {
    public static final String identifier = LogTags4.getTag();
}
