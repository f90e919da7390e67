/*
 * Reads the JVM default charset name once at class load and flags whether it matches one of four
 * Japanese encoding names, ignoring case.
 */
package com.obsatro.online.sdk.common.internal;

import java.nio.charset.Charset;

public final class CharsetDefaults {
    public static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();
    public static final boolean IS_JAPANESE_CHARSET = "SJIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) || "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME)
            || "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) || "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME);
}
