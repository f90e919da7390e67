/*
 * Turns a LuminanceSource into black and white bits, either one row at a time or for the whole
 * image. Rows, and images under 40 pixels in either dimension, use one global threshold found from
 * a 32-bucket luminance histogram. Larger images threshold each 8x8 block against the average of
 * the surrounding 5x5 blocks. getBlackMatrix caches its result, and the histogram and luminanceRow
 * buffers are shared and reset by prepareRow before each use.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.reflect.Array;

public final class ThresholdBinarizer extends BinarizerBase {
    public static final byte[] emptyRow = new byte[0];
    public BitMatrix matrix;
    public byte[] luminanceRow = emptyRow;
    /**
     * Each bucket holds 8 luminance levels, so a pixel of 200 falls in bucket 200 >> 3 = 25.
     */
    public final int[] histogram = new int[32];

    public ThresholdBinarizer(LuminanceSource luminanceSource) {
        super(luminanceSource, 3);
    }

    /**
     * Finds two distinct luminance peaks in the histogram and returns the start of the deepest
     * valley between them, as a luminance value.
     */
    public static int estimateThreshold(int[] buckets) {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeakSize = 0;
        int firstPeak = 0;
        for (int x = 0; x < numBuckets; x++) {
            // Strict > keeps the earliest of equally high buckets as the first peak.
            if (buckets[x] > firstPeakSize) {
                firstPeakSize = buckets[x];
                firstPeak = x;
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        // The second peak favours buckets far away from the first one
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distance = x - firstPeak;
            // Squaring the distance makes far buckets win: 40 counts three buckets away score 360,
            // beating 100 counts one bucket away at 100.
            int score = buckets[x] * distance * distance;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        // From here on firstPeak is the higher bucket and secondPeak the lower one
        if (firstPeak <= secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // With 32 buckets the limit is 2, so the peaks must be at least 3 buckets apart or
        // BoundsException.INSTANCE is thrown.
        if (firstPeak - secondPeak <= numBuckets / 16) {
            throw sneakyThrow(BoundsException.INSTANCE);
        }
        // Pick the deepest valley between the two peaks
        int x = firstPeak - 1;
        int bestValleyScore = -1;
        int bestValley = x;
        for (; x > secondPeak; x--) {
            int fromLow = x - secondPeak;
            // Emptier buckets score higher, weighted by the distance from both peaks and more
            // strongly by the distance from the lower one.
            int score = (maxBucketCount - buckets[x]) * ((firstPeak - x) * (fromLow * fromLow));
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        // Shifting by 3 turns a bucket back into its lowest luminance, so valley bucket 12 gives a
        // threshold of 96.
        return bestValley << 3;
    }

    @Override
    public final BinarizerBase createBinarizer(LuminanceSource luminanceSource) {
        return new ThresholdBinarizer(luminanceSource);
    }

    @Override
    public final BitMatrix getBlackMatrix() {
        // After the first call, later calls return the same BitMatrix object.
        BitMatrix blackMatrix = this.matrix;
        if (blackMatrix != null) {
            return blackMatrix;
        }
        LuminanceSource luminanceSource = (LuminanceSource) this.source;
        int width = luminanceSource.width;
        int height = luminanceSource.height;
        if (width < 40 || height < 40) {
            BitMatrix bitMatrix = new BitMatrix(width, height);
            prepareRow(width);
            int[] histogram = this.histogram;
            // Samples rows at 1/5, 2/5, 3/5 and 4/5 of the height; a height of 30 gives rows 6,
            // 12, 18 and 24.
            for (int line = 1; line < 5; line++) {
                byte[] row = luminanceSource.getRow((height * line) / 5, this.luminanceRow);
                // Only the middle three fifths of each sampled row are counted; a width of 30
                // covers x = 6 to 23.
                int right = (width << 2) / 5;
                for (int x = width / 5; x < right; x++) {
                    int bucket = (row[x] & 255) >> 3;
                    histogram[bucket] = histogram[bucket] + 1;
                }
            }
            int threshold = estimateThreshold(histogram);
            byte[] pixels = luminanceSource.getMatrix();
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Only pixels strictly below the threshold are black, so a pixel equal to it
                    // stays white.
                    if ((pixels[offset + x] & 255) < threshold) {
                        bitMatrix.set(x, y);
                    }
                }
            }
            this.matrix = bitMatrix;
        } else {
            byte[] pixels = luminanceSource.getMatrix();
            // Ceiling division: a width of 100 gives 12 full blocks plus one, 13 in all.
            int subWidth = width >> 3;
            if ((width & 7) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 7) != 0) {
                subHeight++;
            }
            // A block that would run past the edge is shifted back to start 8 pixels before it and
            // overlaps its neighbour. With width 100 the last block starts at 92 instead of 96.
            int maxYOffset = height - 8;
            int maxXOffset = width - 8;
            int[][] blackPoints = (int[][]) Array.newInstance(Integer.TYPE, new int[]{subHeight, subWidth});
            // First pass: one black point per 8x8 block
            for (int y = 0; y < subHeight; y++) {
                int yOffset = y << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }
                for (int x = 0; x < subWidth; x++) {
                    int xOffset = x << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }
                    int offset = (yOffset * width) + xOffset;
                    int yy = 0;
                    int sum = 0;
                    int min = 255;
                    int max = 0;
                    while (yy < 8) {
                        for (int xx = 0; xx < 8; xx++) {
                            int pixel = pixels[offset + xx] & 255;
                            sum += pixel;
                            if (pixel < min) {
                                min = pixel;
                            }
                            if (pixel > max) {
                                max = pixel;
                            }
                        }
                        // Once the block has enough contrast only the sum of the remaining rows is needed
                        if (max - min > 24) {
                            // Summing the rest of the rows here leaves yy at 8, so the increment
                            // below ends the while loop. min and max are not updated after this,
                            // so the block stays in the high-contrast case.
                            for (yy++, offset += width; yy < 8; yy++, offset += width) {
                                for (int xx = 0; xx < 8; xx++) {
                                    sum += pixels[offset + xx] & 255;
                                }
                            }
                        }
                        offset += width;
                        yy++;
                    }
                    int average = sum >> 6;
                    if (max - min <= 24) {
                        // Low contrast block: assume it is lighter than the darkest pixel unless the neighbours say otherwise
                        average = min / 2;
                        if (y > 0 && x > 0) {
                            int[] previousRow = blackPoints[y - 1];
                            // Weights the block above and the upper-left block once and the left
                            // block twice. With above 60, left 40 and upper-left 80 this gives (60
                            // + 80 + 80) / 4 = 55, which replaces min / 2 when min is below 55.
                            int neighborAverage = ((previousRow[x] + (blackPoints[y][x - 1] * 2)) + blackPoints[y - 1][x - 1]) / 4;
                            if (min < neighborAverage) {
                                average = neighborAverage;
                            }
                        }
                    }
                    blackPoints[y][x] = average;
                }
            }
            // Second pass: threshold every block with the average of its 5x5 neighbourhood
            BitMatrix bitMatrix = new BitMatrix(width, height);
            for (int y = 0; y < subHeight; y++) {
                int yOffset = y << 3;
                if (yOffset > maxYOffset) {
                    yOffset = maxYOffset;
                }
                int maxTop = subHeight - 3;
                // Clamps the window centre so that rows top - 2 to top + 2 stay in the grid. With
                // 13 block rows, y = 0 and 1 use 2, and y = 12 uses 10.
                int top = y < 2 ? 2 : Math.min(y, maxTop);
                for (int x = 0; x < subWidth; x++) {
                    int xOffset = x << 3;
                    if (xOffset > maxXOffset) {
                        xOffset = maxXOffset;
                    }
                    int maxLeft = subWidth - 3;
                    int left = x < 2 ? 2 : Math.min(x, maxLeft);
                    int sum = 0;
                    for (int z = -2; z <= 2; z++) {
                        int[] blackRow = blackPoints[top + z];
                        sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
                    }
                    int average = sum / 25;
                    int offset = (yOffset * width) + xOffset;
                    for (int yy = 0; yy < 8; yy++) {
                        for (int xx = 0; xx < 8; xx++) {
                            // Unlike the global path, a pixel equal to the local average counts as
                            // black.
                            if ((pixels[offset + xx] & 255) <= average) {
                                bitMatrix.set(xOffset + xx, yOffset + yy);
                            }
                        }
                        offset += width;
                    }
                }
            }
            this.matrix = bitMatrix;
        }
        return this.matrix;
    }

    @Override
    public final BitRow getBlackRow(int y, BitRow bitRow) {
        LuminanceSource luminanceSource = (LuminanceSource) this.source;
        int width = luminanceSource.width;
        // A missing or too small row is replaced. Otherwise its bits are cleared so that earlier
        // results do not carry into this row.
        if (bitRow == null || bitRow.size < width) {
            bitRow = new BitRow(width);
        } else {
            for (int i = 0; i < bitRow.bits.length; i++) {
                bitRow.bits[i] = 0;
            }
        }
        // Resets the shared histogram so that counts from earlier calls are not carried over.
        prepareRow(width);
        byte[] row = luminanceSource.getRow(y, this.luminanceRow);
        int[] histogram = this.histogram;
        for (int x = 0; x < width; x++) {
            int bucket = (row[x] & 255) >> 3;
            histogram[bucket] = histogram[bucket] + 1;
        }
        int threshold = estimateThreshold(histogram);
        // Fewer than 3 pixels leave no room for the three-pixel kernel, so each pixel is compared
        // directly.
        if (width < 3) {
            int x = 0;
            while (x < width) {
                if ((row[x] & 255) < threshold) {
                    bitRow.set(x);
                }
                x++;
            }
        } else {
            int center = row[1] & 255;
            int left = row[0] & 255;
            // Sharpen with a -1 4 -1 kernel before comparing with the threshold
            for (int x = 1; x < width - 1; x++) {
                int right = row[x + 1] & 255;
                // Flat areas keep their value: (4*100 - 100 - 100) / 2 = 100. A pixel of 80
                // between two 120s becomes 40. The first and last pixels are never set on this
                // path.
                if ((((center << 2) - left) - right) / 2 < threshold) {
                    bitRow.set(x);
                }
                left = center;
                center = right;
            }
        }
        return bitRow;
    }

    public final void prepareRow(int width) {
        // Grows the shared buffer only when needed; a shorter row reuses the larger buffer.
        if (this.luminanceRow.length < width) {
            this.luminanceRow = new byte[width];
        }
        for (int bucket = 0; bucket < 32; bucket++) {
            this.histogram[bucket] = 0;
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
