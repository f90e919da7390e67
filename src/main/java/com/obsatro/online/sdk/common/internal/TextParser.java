/*
 * Parser contract: parseInto takes a Joda-Time bucket, the text, a start position and a locale,
 * and returns an int.
 */
package com.obsatro.online.sdk.common.internal;

import org.joda.time.format.DateTimeParserBucket;

import java.util.Locale;

public interface TextParser {
    int parseInto(DateTimeParserBucket ctx, String text, int position, Locale locale);
}
