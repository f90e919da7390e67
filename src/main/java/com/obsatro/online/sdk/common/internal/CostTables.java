package com.obsatro.online.sdk.common.internal;

import java.util.Arrays;

/**
 * Aztec text modes (0 upper, 1 lower, 2 digit, 3 mixed, 4 punctuation) and the codes that move
 * between them. A LATCH entry holds its bit cost in the high 16 bits and the code in the low 16;
 * a SHIFT entry is the code for a one-character shift, or -1 where there is none.
 */
public final class CostTables {
    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    public static final int[][] LATCH = {
        {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
            (14 << 16) + (14 << 10) + (29 << 5) + 30},
        {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
        {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30,
            (10 << 16) + (31 << 5) + 29, 0},
    };

    public static final int[][] SHIFT = new int[6][6];

    static {
        for (int[] row : SHIFT) {
            Arrays.fill(row, -1);
        }
        SHIFT[0][4] = 0;
        SHIFT[1][4] = 0;
        SHIFT[1][0] = 28;
        SHIFT[3][4] = 0;
        SHIFT[2][4] = 0;
        SHIFT[2][0] = 15;
    }

    private CostTables() {
    }
}
