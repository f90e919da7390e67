/*
 * Holds a shared UTF-8 charset constant and converts HTML to styled Spanned text in legacy mode,
 * which separates block elements with two newlines.
 */
package com.obsatro.online.sdk.common.util;

import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringUtils {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    public static Spanned fromHtml(String html) {
        Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        return result;
    }
}
