/*
 * Exposes a width-by-height window at the top-left corner of a row-major byte image of dataWidth
 * by dataHeight bytes. getMatrix returns the whole window and getRow returns one row of it. Both
 * copy out of the shared data array, except when the window covers the whole image.
 */
package com.obsatro.online.sdk.common.internal;

public final class CroppedLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);
        // The crop origin is fixed at 0,0, so the window fits when width and height do not exceed
        // the data size; for example, 640x480 data accepts 320x240 but rejects 641x1.
        if (width + 0 <= dataWidth && height + 0 <= dataHeight) {
            this.data = data;
            this.dataWidth = dataWidth;
            this.dataHeight = dataHeight;
            return;
        }
        throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }

    @Override
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        int dataWidth = this.dataWidth;
        // A full-size window returns the backing array itself, so a caller that writes to it
        // changes the source data.
        if (width == dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (0 * dataWidth) + 0;
        // When the widths are equal, the window rows are contiguous, so one copy of width*height
        // bytes is enough.
        if (width == dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        // Otherwise each row is copied on its own, stepping dataWidth in the source and width in
        // the output; for example, width 3 and dataWidth 5 read from offsets 0, 5 and 10.
        for (int y = 0; y < height; y++) {
            System.arraycopy(this.data, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < this.height) {
            int width = this.width;
            // The caller's buffer is reused when it is long enough; otherwise a new one is
            // allocated, so callers must use the returned array.
            if (row == null || row.length < width) {
                row = new byte[width];
            }
            int offset = ((y + 0) * this.dataWidth) + 0;
            System.arraycopy(this.data, offset, row, 0, width);
            return row;
        }
        throw new IllegalArgumentException("Requested row is outside the image: ".concat(String.valueOf(y)));
    }
}
