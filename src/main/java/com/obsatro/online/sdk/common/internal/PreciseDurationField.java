/*
 * Duration field in which every unit has one fixed length, unitDuration, so adding and
 * differencing become multiplication and division with overflow checks. Equality and hashing use
 * both the field type and the unit length.
 */
package com.obsatro.online.sdk.common.internal;

public final class PreciseDurationField extends BaseDurationField {
    public final long unitDuration;

    public PreciseDurationField(DurationFieldType type, long unitDuration) {
        super(type);
        this.unitDuration = unitDuration;
    }

    @Override
    public final long add(long j, int i) {
        // i is widened to long before it is multiplied by unitDuration, and the sum is formed by
        // SafeMath.safeAdd.
        return SafeMath.safeAdd(j, i * this.unitDuration);
    }

    @Override
    public final long add(long j, long j2) {
        long unitDuration = this.unitDuration;
        // Multiplication is skipped when the unit or the amount is 1. Otherwise the product is
        // divided back to detect wrap-around: unit 1000 and amount 3 give 3000. Long.MIN_VALUE
        // times -1 is caught separately, since the division check cannot reveal it.
        if (unitDuration != 1L) {
            if (j2 == 1L) {
                j2 = unitDuration;
            } else {
                long product = 0L;
                if (j2 != 0L && unitDuration != 0L) {
                    product = j2 * unitDuration;
                    if (product / unitDuration != j2 || (j2 == Long.MIN_VALUE && unitDuration == -1L) || (unitDuration == Long.MIN_VALUE && j2 == -1L)) {
                        throw new ArithmeticException("Multiplication overflows a long: " + j2 + " * " + unitDuration);
                    }
                }
                j2 = product;
            }
        }
        return SafeMath.safeAdd(j, j2);
    }

    @Override
    public final long getDifference(long j, long j2) {
        // Division truncates toward zero: with unit 1000, 2500 and 0 give 2, and -2500 and 0 give
        // -2.
        return SafeMath.safeSubtract(j, j2) / this.unitDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreciseDurationField)) {
            return false;
        }
        PreciseDurationField preciseDurationField = (PreciseDurationField) obj;
        return this.type == preciseDurationField.type && this.unitDuration == preciseDurationField.unitDuration;
    }

    @Override
    public final int hashCode() {
        long j = this.unitDuration;
        // type is cast to DurationFieldType.Standard, so any other type throws ClassCastException
        // here.
        return ((int) (j ^ (j >>> 32))) + (1 << ((DurationFieldType.Standard) this.type).ordinal);
    }

    @Override
    public final long getUnitDuration() {
        return this.unitDuration;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }
}
