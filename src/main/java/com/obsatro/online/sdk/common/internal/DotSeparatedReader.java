/*
 * Splits a string on '.' one piece at a time; position holds the start of the next piece, or -1
 * once the last piece has been returned.
 */
package com.obsatro.online.sdk.common.internal;

public final class DotSeparatedReader {
    public int position;
    public String text;

    public DotSeparatedReader(int i, String str) {
        this.position = i;
        this.text = str;
    }

    public DotSeparatedReader(String str) {
        this.text = str;
        this.position = 0;
    }

    /**
     * For "a..b" this yields "a", "", "b", then null.
     */
    public final String nextToken() {
        if (this.position == -1) {
            return null;
        }
        int indexOf = this.text.indexOf('.', this.position);
        if (indexOf == -1) {
            String substring = this.text.substring(this.position);
            this.position = -1;
            return substring;
        }
        String substring2 = this.text.substring(this.position, indexOf);
        this.position = indexOf + 1;
        return substring2;
    }
}
