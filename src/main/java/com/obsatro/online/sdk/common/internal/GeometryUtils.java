/*
 * Small static helpers for point arithmetic, clamping, floor-based modulo and one key-path
 * matching step. Each method works only on its arguments, apart from the shared public scratch
 * point in tmpPoint.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public final class GeometryUtils {

    /**
     * Public and mutable, so every user of this field shares the same instance.
     */
    public static PointF tmpPoint = new PointF();

    /**
     * Truncates both floats to int, then lowers the quotient when the signs differ, so the result
     * takes the divisor's sign. For floorMod(-7, 3) the quotient -2 becomes -3 and the result is 2
     * instead of -1. A divisor below 1 in magnitude truncates to 0 and throws ArithmeticException.
     */
    public static int floorMod(float dividend, float divider) {
        int d = (int) dividend;
        int n = (int) divider;
        int div = d / n;
        if ((d ^ n) < 0 && d % n != 0) {
            div--;
        }
        int mod = d - n * div;
        return mod;
    }

    // Adds the other path, extended by the rule's name and resolved to it, when the rule's name matches at the given depth.
    public static void addIfMatches(KeyPath childElement, int currentMatch, List<KeyPath> matchingElements, KeyPath otherChild, KeyPathElementContent otherChildRule) {
        if (childElement.matches(otherChildRule.getName(), currentMatch)) {
            matchingElements.add(otherChild.addKey(otherChildRule.getName()).resolve(otherChildRule));
        }
    }

    public static PointF add(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * If lowBound exceeds highBound, the result is always lowBound.
     */
    public static float clamp(float value, float lowBound, float highBound) {
        return Math.max(lowBound, Math.min(highBound, value));
    }

    /**
     * For example, clampByte(300) is 255 and clampByte(-5) is 0.
     */
    public static int clampByte(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
