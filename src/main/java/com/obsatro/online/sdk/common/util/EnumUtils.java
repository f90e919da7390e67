/*
 * Turns enum constants into arrays of their toString() values. It can read every constant of an
 * enum class or the contents of a given set.
 */
package com.obsatro.online.sdk.common.util;

import java.util.EnumSet;
import java.util.Set;

/**
 * This class is provides helper methods for an enum types.
 */
public final class EnumUtils {

    /**
     * size must be at least the number of constants, or the loop throws
     * ArrayIndexOutOfBoundsException. For example, 3 constants with size 5 gives two trailing
     * nulls. The order is declaration order.
     */
    public static <E extends Enum<E>> String[] enumAsStringArray(Class<E> enumClass, int size) {
        String[] result = new String[size];
        int categoryIndex = 0;
        EnumSet<E> enumSet = EnumSet.allOf(enumClass);
        for (E modeEnum : enumSet) {
            result[categoryIndex++] = modeEnum.toString();
        }
        return result;
    }

    /**
     * The array is exactly enumSet.size() long, and its order follows the set's iteration order.
     */
    public static <E extends Enum<E>> String[] enumSetToStringArray(Set<E> enumSet) {
        Object[] input = enumSet.toArray();
        String[] result = new String[enumSet.size()];
        int resultIdx = 0;
        for (Object obj : input) {
            result[resultIdx++] = obj.toString();
        }
        return result;
    }
}
