/*
 * Estimates how many bytes can be read from a stream and how many bytes small length values take
 * when encoded. The stream estimate falls back to the runtime's maximum heap size, which is read
 * once when the class loads.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public final class StreamSizes {
    public static final long maxMemory = Runtime.getRuntime().maxMemory();

    public static int getStreamLimit(InputStream inputStream) {
        // Checks run in order: the two bounded wrapper types report their own fields, byte arrays
        // report their available bytes, and files report their channel size when it is below
        // Integer.MAX_VALUE.
        if (inputStream instanceof LimitedInputStream) {
            return ((LimitedInputStream) inputStream).limit;
        } else if (inputStream instanceof BoundedInputStream) {
            return ((BoundedInputStream) inputStream).remaining;
        } else {
            if (inputStream instanceof ByteArrayInputStream) {
                return ((ByteArrayInputStream) inputStream).available();
            }
            if (inputStream instanceof FileInputStream) {
                try {
                    FileChannel channel = ((FileInputStream) inputStream).getChannel();
                    long size = channel != null ? channel.size() : 2147483647L;
                    if (size < 2147483647L) {
                        return (int) size;
                    }
                } catch (IOException e) {
                }
            }
            // A failing or oversized file size and any other stream type fall through to
            // maxMemory, clamped to Integer.MAX_VALUE.
            long j = maxMemory;
            return j > 2147483647L ? Integer.MAX_VALUE : (int) j;
        }
    }

    // 1 for values up to 127, otherwise one byte plus the bytes of the value.
    public static int varintSize(int i) {
        // For 300, one shift leaves 1, so size is 2, and the loop adds 2 to give 3. Negative input
        // fails the test and returns 1.
        int length = 1;
        if (i > 127) {
            int size = 1;
            while (true) {
                i >>>= 8;
                if (i == 0) {
                    break;
                }
                size++;
            }
            for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
                length++;
            }
            return length;
        }
        return length;
    }

    public static int sizeOfLength(int i) {
        int length = 1;
        // Values under 31, negatives included, take 1 byte, and 31 to 127 take 2. Larger values
        // take 2 plus one per 7-bit shift needed to reach 127 or less, so 200 gives 3 and 20000
        // gives 4.
        if (i >= 31) {
            if (i < 128) {
                length = 2;
            } else {
                byte[] stack = new byte[5];
                int pos = 4;
                do {
                    i >>= 7;
                    pos--;
                    stack[pos] = (byte) (i & 0x7f | 0x80);
                } while (i > 127);
                length = 1 + (5 - pos);
            }
        }
        return length;
    }
}
