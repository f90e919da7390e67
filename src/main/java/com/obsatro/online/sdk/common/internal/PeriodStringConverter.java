/*
 * Singleton converter that parses a String into a ParseContext with the standard period format,
 * clearing the context first and requiring the whole string to be consumed.
 */
package com.obsatro.online.sdk.common.internal;

public final class PeriodStringConverter extends ProtoSerializerBase implements ArrayWriter {
    public static final PeriodStringConverter INSTANCE = new PeriodStringConverter();

    @Override
    public final Class<?> getValueType() {
        return String.class;
    }

    @Override
    public final void parseInto(ParseContext parsePeriod, Object source, CalendarSystem chronology) {
        String src = (String) source;
        PeriodTextFormatter periodParser = PeriodFormats.standard();
        parsePeriod.clear();
        periodParser.checkParserPresent();
        // Parsing starts at index 0; the result is the position where parsing stopped, and a
        // negative value is treated below as a failed parse.
        int newPos = periodParser.parser.parseInto(parsePeriod, src, 0, periodParser.locale);
        // Leftover text is rejected too: if parsing stops at 3 in a 4-character string, the
        // trailing character makes the whole input invalid.
        if (newPos < src.length()) {
            if (newPos < 0) {
                // parse again with the period's type so that a more specific error is thrown
                periodParser.withParseType(parsePeriod.getPeriodType()).parseMutablePeriod(src);
            }
            // Reached for any leftover text, and for a failed parse whose retry did not throw
            // first.
            throw new IllegalArgumentException("Invalid format: \"" + src + '\"');
        }
    }
}
