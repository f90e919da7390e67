/*
 * Static integer helpers with explicit rounding and overflow handling. log2 and divide take a
 * RoundingMode and turn each mode into a decision whether to move an exact floor or truncated
 * result by one. binomial uses the bounds table to decide whether the exact value fits and
 * otherwise returns Integer.MAX_VALUE. The multiply and add helpers compute in long before
 * narrowing. Only binomial reads the shared table.
 */
package com.obsatro.online.sdk.common.internal;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntMath {
    // The largest n for which binomial(n, k) fits in an int, for k from 0 to 16.
    public static int[] FACTORIAL_BOUNDS = new int[]{
        Integer.MAX_VALUE, Integer.MAX_VALUE, 65536, 2345, 477, 193, 110, 75, 58, 49, 43, 39, 37, 35, 34, 34, 33
    };
    public static final int[] EMPTY_INTS = new int[0];

    public static int log2(int x, RoundingMode mode) {
        if (x <= 0) {
            int length = "".length() + 26;
            // For x = 0 the message is " (0) must be > 0"; the capacity is only a sizing hint for
            // the builder.
            String message = new StringBuilder(length).append("").append(" (").append(x).append(") must be > 0").toString();
            throw new IllegalArgumentException(message);
        }

        switch (mode) {
            case DOWN:
            case FLOOR:
                // Index of the highest set bit, e.g. x = 10 has 28 leading zeros, giving 3.
                return 31 - Integer.numberOfLeadingZeros(x);
            case UP:
            case CEILING:
                // Uses x - 1 so exact powers of two do not round up: x = 10 gives 4, x = 8 gives
                // 3, and x = 1 gives 31 - 32 + 1 = 0.
                return 31 - Integer.numberOfLeadingZeros(x - 1) + 1;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                int cmpToFloor = -1257966797 >>> leadingZeros;
                // adds 1 when cmpToFloor < x
                return 31 - leadingZeros + (cmpToFloor - x >>> 31);
            case UNNECESSARY:
                // x must be a power of two
                if (((x > 0 ? 1 : 0) & ((x & x - 1) != 0 ? 0 : 1)) == 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // Only powers of two reach here, e.g. x = 8 returns 3, while x = 6 throws above.
                return 31 - Integer.numberOfLeadingZeros(x);
            default:
                throw new AssertionError();
        }
    }
    public static int binomial(int n, int k) {
        SdkUtilities.requireNonNegative("", n);
        SdkUtilities.requireNonNegative("", k);
        Preconditions2.checkArgument(k <= n, "", k, n);
        // Uses symmetry to keep k small, e.g. binomial(10, 8) is computed as binomial(10, 2).
        if (k > n >> 1) {
            k = n - k;
        }

        int[] bounds = FACTORIAL_BOUNDS;
        // Past the bound for this k, or with k of 17 or more, the exact value is not computed and
        // the result saturates.
        if (k < 17 && n <= bounds[k]) {
            if (k == 0) {
                return 1;
            }
            if (k == 1) {
                return n;
            }
            long result = 1L;
            int i = 0;
            // After step i the result equals binomial(n, i), so each division is exact: n = 10, k
            // = 2 gives 1*10/1 = 10, then 10*9/2 = 45.
            while (i < k) {
                long product = result * (n - i);
                i++;
                result = product / i;
            }
            return (int) result;
        } else {
            return Integer.MAX_VALUE;
        }
    }
    public static int divide(int dividend, int divisor, RoundingMode mode) {
        // unused read of Preconditions2.SENTINEL
        int sentinel = Preconditions2.SENTINEL;
        Objects.requireNonNull(mode);
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        } else {
            // Java division truncates toward zero, so the remainder takes the dividend's sign,
            // e.g. -7 / 2 gives -3, remainder -1.
            int quotient = dividend / divisor;
            int remainder = dividend - divisor * quotient;
            if (remainder == 0) {
                return quotient;
            } else {
                // Gives 1 when dividend and divisor share a sign and -1 otherwise; -7 and 2 give 1
                // | -1 = -1.
                int signum = 1 | (dividend ^ divisor) >> 31;
                boolean increment = false;
                switch (mode) {
                    case DOWN:
                        break;
                    case FLOOR:
                        // A negative true quotient was truncated upward, so it moves down: -7 / 2
                        // goes from -3 to -4.
                        if (signum >= 0) {
                            break;
                        }

                        increment = true;
                        break;
                    case UP:
                        increment = true;
                        break;
                    case CEILING:
                        if (signum <= 0) {
                            break;
                        }

                        increment = true;
                        break;
                    case HALF_DOWN:
                    case HALF_UP:
                    case HALF_EVEN:
                        int absRemainder = Math.abs(remainder);
                        // Compares |rem| with |divisor| - |rem| rather than doubling |rem|, so it
                        // cannot overflow. For 7 / 2: 1 - (2 - 1) = 0, an exact tie.
                        int cmpRemToHalfDivisor = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (cmpRemToHalfDivisor == 0) {
                            // On a tie HALF_DOWN keeps the quotient and HALF_EVEN moves off an odd
                            // one: 7 / 2 gives 3 then 4 under HALF_EVEN.
                            increment = mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN & (quotient & 1) != 0;
                        } else if (cmpRemToHalfDivisor > 0) {
                            increment = true;
                        }
                        break;
                    case UNNECESSARY:
                        // Reached only with a nonzero remainder, so this always throws.
                        if (remainder != 0) {
                            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                        }
                        break;
                    default:
                        throw new AssertionError();
                }

                // Moving by signum steps away from zero, in the direction of the true quotient.
                return increment ? quotient + signum : quotient;
            }
        }
    }

    public static int checkedMultiply(int a, int b) {
        // Widening first makes the product exact; narrowing changes it only on overflow, e.g.
        // 65536 * 65536 = 2^32 narrows to 0, so the check receives false.
        long product = (long)a * (long)b;
        int result = (int)product;
        SdkUtilities.checkNoOverflow(product == (long)result, "checkedMultiply", a, b);
        return result;
    }

    public static int saturatedAdd(int left, int right){
        // The long sum of two ints cannot overflow, so saturatedCast receives the exact value.
        return ViewBindings2.saturatedCast((long)left + right);
    }

    public static int saturatedMultiply(int left, int right){
        // Any product of two ints fits in a long, so the cast receives the exact value.
        return ViewBindings2.saturatedCast((long)left * right);
    }



}
