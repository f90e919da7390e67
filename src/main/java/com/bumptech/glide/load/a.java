/*
 * Reads one parser's image type from a file descriptor, for c.d, which casts its reader argument
 * to this class. Each call wraps the rewound descriptor in a new pooled buffered stream and lets
 * the parser read it. It then closes the stream and rewinds the descriptor again, on success and
 * on failure alike, so the next parser starts from the beginning.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the image type through a stream opened on the file descriptor from a.rewindAndGet(),
 * buffered with pool b.
 */
public final class a implements c.b {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a(ParcelFileDescriptorRewinder resource, ArrayPool bytePool) {
        this.a = resource;
        this.b = bytePool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        ImageHeaderParser.ImageType imageType;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            imageType = parser.getType(is);
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            a.rewindAndGet();
            throw th;
        }
        try {
            is.close();
        } catch (IOException e) {
        }
        // Same close-then-a.rewindAndGet() order as the failure path.
        a.rewindAndGet();
        return imageType;
    }
}
