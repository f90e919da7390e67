/*
 * Derives a century-of-era field from a wrapped year field: each century is the wrapped year
 * floor-divided by 100. The constructor scales the wrapped duration and range fields to centuries
 * and fixes the minimum and maximum centuries by the same floor division. get, set, add and
 * roundFloor all read or write years through wrappedField, and set checks the century against
 * those limits. roundFloor and remainder are built on this class's own get and set, so a change to
 * either of those changes them too.
 */
package com.obsatro.online.sdk.common.internal;

public final class CenturyField extends DecoratedTimeField {
    public final FieldSet durationField;
    public final int divisor;
    public final ScaledDurationField rangeDurationField;
    public final int minCentury;
    public final int maxCentury;

    public CenturyField(TimeField paramUnsupportedDurationField) {
        // The wrapped field supplies the years; this field reports them under the CENTURY_OF_ERA
        // type.
        super(paramUnsupportedDurationField, FieldRegistry.CENTURY_OF_ERA);
        FieldSet fieldSet = paramUnsupportedDurationField.getDurationField();

        FieldSet fieldSet2 = paramUnsupportedDurationField.getRangeDurationField();

        ScaledDurationField duracao;
        if (fieldSet2 == null) {
            duracao = null;
        } else {
            duracao = new ScaledDurationField(fieldSet2, DurationTypes.CENTURIES);
        }

        // Stays null when the wrapped field has no duration field, and getDurationField then falls
        // back to the superclass.
        durationField = fieldSet == null ? null : new ScaledDurationField(fieldSet, DurationTypes.CENTURIES);
        rangeDurationField = duracao;
        int divisor = 100;
        this.divisor = divisor;

        int min = paramUnsupportedDurationField.getMinimumValue();

        // Floor division, also for negative values.
        if (min >= 0) {
            min /= 100;
        } else {
            // Plain Java division rounds toward zero, so negatives are shifted by one first: -101
            // becomes -100, then -1, then -2, which is the floor of -1.01.
            min++;
            min /= 100;
            min--;
        }

        int max = paramUnsupportedDurationField.getMaximumValue();
        // Same floor division as the minimum: a maximum of -1 gives (0 / 100) - 1 = -1, and a
        // maximum of 1999 gives 19.
        if (max < 0) {
            max++;
            max /= 100;
            max--;
        } else {
            max /= 100;
        }

        minCentury = min;
        maxCentury = max;
    }

    @Override
    public final long add(long instant, int years) {
        // The argument counts centuries; it is multiplied by 100 and added to the wrapped field as
        // years.
        return wrappedField.add(instant, years * divisor);
    }

    @Override
    public final int get(long instant) {
        int value = wrappedField.get(instant);
        // Year 1987 gives 19. Year -1 takes the negative branch, (0 / 100) - 1 = -1, so years -1
        // to -100 all share century -1.
        if (value >= 0) {
            return value / divisor;
        } else {
            int num2 = 1;
            value = value + num2;
            value = value / divisor;
            value = value - num2;
        }

        return value;
    }

    @Override
    public final FieldSet getDurationField() {
        FieldSet durationField = this.durationField;
        if (durationField != null) {
            return durationField;
        }
        return super.getDurationField();
    }

    @Override
    public final long remainder(long localMilis) {
        long parameter;
        // Takes the wrapped field's remainder, reads that value's century through get, and writes
        // that century back onto the original instant through set.
        parameter = wrappedField.remainder(localMilis);
        int fiscYear = get(parameter);
        return set(localMilis, fiscYear);
    }

    @Override
    public final long roundFloor(long localMilis) {
        TimeField condLocalMil = this.wrappedField;
        // The century's first year comes from get times 100: year 1987 gives 19 and then 1900, and
        // year -5 gives -1 and then -100. The wrapped field then floors that year.
        int centuryStartYear = get(localMilis);
        centuryStartYear = centuryStartYear * divisor;

        long l2 = condLocalMil.set(localMilis, centuryStartYear);
        long l3 = condLocalMil.roundFloor(l2);
        return l3;
    }

    @Override
    public final long set(long instant, int century) {
        // The century must lie between minCentury and maxCentury from the constructor.
        CollectionUtils2.verifyValueBounds(this, century, minCentury, maxCentury);

        int i, j;
        i = wrappedField.get(instant);
        // Year within the century, kept non-negative.
        int fiscYear;

        if (i >= 0) {
            fiscYear = i % divisor;
        } else {
            // A floor modulo that keeps the year within the century between 0 and 99: year -1
            // gives 0 + 99 = 99, and year -150 gives (-149 % 100) + 99 = -49 + 99 = 50.
            j = divisor - 1;
            fiscYear = (i + 1) % divisor + j;
        }

        // The year within the century is kept: century 20 applied to year 1987 gives 2000 + 87 =
        // 2087.
        j = century * divisor;
        fiscYear = j + fiscYear;

        return wrappedField.set(instant, fiscYear);
    }

    @Override
    public final ScaledDurationField getRangeDurationField() {
        return rangeDurationField;
    }

    @Override
    public final int getMaximumValue() {
        return maxCentury;
    }

    @Override
    public final int getMinimumValue() {
        return minCentury;
    }
}
