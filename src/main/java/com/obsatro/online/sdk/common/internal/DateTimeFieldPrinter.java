/*
 * Contract for printing and parsing a period through a PeriodAccessor and a Locale: estimate the
 * maximum length, append text to a StringBuffer, and parse from an offset.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Locale;

public interface DateTimeFieldPrinter {
    int getMaxPrintedLength(
            PeriodAccessor periodAccessor,
            Locale locale);

    void printTo(
            StringBuffer stringBuffer,
            PeriodAccessor periodAccessor,
            Locale locale);

    int parseInto(
            PeriodAccessor periodAccessor,
            int offset,
            Locale locale);
}
