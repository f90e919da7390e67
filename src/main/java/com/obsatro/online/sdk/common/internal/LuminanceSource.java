/*
 * Base for a grayscale image of width by height bytes. Subclasses supply the full matrix or a
 * single row. Cropping and rotation are unsupported unless a subclass overrides them.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class LuminanceSource {
    public final int width;
    public final int height;

    public LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getMatrix();

    /**
     * Takes a buffer to fill and returns the row. toString passes each returned array back in on
     * the next call.
     */
    public abstract byte[] getRow(int y, byte[] row);

    public boolean isCropSupported() {
        return false;
    }

    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    public final String toString() {
        int rowWidth = this.width;
        byte[] row = new byte[rowWidth];
        // The capacity reserves one char per pixel plus one newline per row.
        StringBuilder sb = new StringBuilder((rowWidth + 1) * this.height);
        for (int y = 0; y < this.height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < this.width; x++) {
                char c = ' ';
                // Masking with 255 reads the signed byte as 0 to 255. Darker pixels get denser
                // marks: 30 gives #, 100 gives +, 150 gives a dot and 200 gives a space.
                int luminance = row[x] & 255;
                if (luminance < 64) {
                    c = '#';
                } else if (luminance < 128) {
                    c = '+';
                } else if (luminance < 192) {
                    c = '.';
                }
                sb.append(c);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
