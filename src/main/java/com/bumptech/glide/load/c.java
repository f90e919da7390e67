/*
 * Asks a list of image header parsers in order for an orientation or an image type and returns the
 * first definite answer. When no parser gives one, including when the list is empty, it returns -1
 * or UNKNOWN. Methods a and c share one markable stream, mark it once and reset it after every
 * parser. Methods b and d instead hand each parser to a reader object that reopens its source on
 * every call.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class c {
    public static int a(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            // A stream that cannot mark is wrapped so the reset after each parser is possible;
            // from here on the caller's stream is read only through the wrapper.
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5 MB read limit so every parser can rewind to the start
        is2.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is2, byteArrayPool);
            } finally {
                // The reset runs in finally, so a parser that throws still leaves the stream at
                // the mark before the exception propagates.
                is2.reset();
            }
            // Example: if parser p1 returns -1 and p2 returns 6, the bytes p1 read are rewound and
            // 6 is returned without asking any later parser.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static int b(List<ImageHeaderParser> parsers, a orientationReader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            // The reader must be a com.bumptech.glide.load.b; any other c.a implementation fails
            // this cast with ClassCastException, and d casts its reader to
            // com.bumptech.glide.load.a the same way.
            int orientation = ((com.bumptech.glide.load.b) orientationReader).a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5 MB read limit so every parser can rewind to the start
        is2.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is2);
            } finally {
                is2.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Empty interfaces used only as parameter types for b and d; class b of this package
     * implements c.a and class a implements c.b.
     */
    public interface a {
    }

    public interface b {
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, b imageTypeReader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a) imageTypeReader).a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
