/*
 * Pairs a printer with an optional parser, locale and chronology, and parses a complete string
 * into a LocalDateTime.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Locale;

public final class TimeFormatter {
    public final DateTimeFieldPrinter printer;
    public final TextParser parser;
    public final Locale locale;
    public final Chronology chronology;

    public TimeFormatter(DateTimeFieldPrinter printer,
                         TextParser parser) {
        this.printer = printer;
        this.parser = parser;
        // This constructor leaves locale and chronology null.
        this.locale = null;
        this.chronology = null;
    }

    public final void checkParserPresent() {
        if (this.parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
    }

    public final LocalDateTime parseLocalDateTime(String text) {
        checkParserPresent();
        Chronology chrono = this.chronology;
        LocalDateTime base = new LocalDateTime(chrono);
        // Returns the index after the parsed text, or the complement of the failing index; for
        // example, -3 gives a failure at 2.
        int pos = this.parser.parseInto(base, text, 0, this.locale);
        if (pos >= 0) {
            // Trailing input still fails: for "12:3x" a result of 4 is less than 5, so the
            // exception reports position 4.
            if (pos >= text.length()) {
                return base;
            }
        } else {
            // A negative result encodes the failing position as its complement
            pos = ~pos;
        }
        throw new IllegalArgumentException(Formats.invalidFormatMessage(text, pos));
    }

    public TimeFormatter(DateTimeFieldPrinter printer,
                         TextParser parser,
                         Locale locale,
                         Chronology chronology) {
        this.printer = printer;
        this.parser = parser;
        this.locale = locale;
        this.chronology = chronology;
    }

    public final TimeFormatter withChronology(Chronology chrono) {
        // Compared by identity; the same chronology returns this instance, and any other builds a
        // copy with the same printer, parser and locale.
        if (chrono == this.chronology) {
            return this;
        }
        return new TimeFormatter(
                this.printer, this.parser, this.locale, chrono);
    }
}
