/*
 * Shared constants for drawing code: boxed integers and floats, points, a scale holder, a color
 * filter and an empty array. The PointF and ScaleXY instances are mutable objects shared by every
 * user of the interface, so a caller that writes into one changes it for all.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.ColorFilter;
import android.graphics.PointF;
import com.airbnb.lottie.value.ScaleXY;

public interface DrawingConstants {
    Integer INT_ONE = 1;

    Integer INT_TWO = 2;

    Integer INT_THREE = 3;

    Integer INT_FOUR = 4;

    PointF POINT_A = new PointF();

    PointF POINT_B = new PointF();

    PointF POINT_C = new PointF();

    PointF POINT_D = new PointF();

    Float FLOAT_ZERO = 0.0f;

    PointF POINT_E = new PointF();

    ScaleXY SHARED_HOLDER = new ScaleXY();

    Float FLOAT_ONE = 1.0f;

    /**
     * Refers to the same boxed object as FLOAT_ZERO, and FLOAT_ALIAS_ZERO_2 refers to it in turn.
     */
    Float FLOAT_ALIAS_ZERO = FLOAT_ZERO;

    Float FLOAT_ALIAS_ZERO_2 = FLOAT_ALIAS_ZERO;

    Float FLOAT_TWO = 2.0f;

    Float FLOAT_THREE = 3.0f;

    Float FLOAT_FOUR = 4.0f;

    Float FLOAT_FIVE = 5.0f;

    Float FLOAT_SIX = 6.0f;

    Float FLOAT_SEVEN = 7.0f;

    Float FLOAT_EIGHT = 8.0f;

    Float FLOAT_NINE = 9.0f;

    Float FLOAT_TEN = 10.0f;

    Float FLOAT_ELEVEN = 11.0f;

    Float FLOAT_TWELVE = 12.0f;

    Float FLOAT_TWELVE_POINT_ONE = 12.1f;

    Float FLOAT_THIRTEEN = 13.0f;

    Float FLOAT_FOURTEEN = 14.0f;

    ColorFilter EMPTY_COLOR_FILTER = new ColorFilter();

    Integer[] EMPTY_INT_ARRAY = new Integer[0];
}
