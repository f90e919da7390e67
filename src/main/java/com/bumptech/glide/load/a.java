package com.bumptech.glide.load;

import com.obsatro.online.sdk.common.internal.b34;
import com.obsatro.online.sdk.common.internal.vi;
import com.obsatro.online.sdk.common.internal.vk4;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the image type through a stream opened on the file descriptor from a.a(), buffered with
 * pool b.
 */
public final class a implements c.b {
    public final b34 a;
    public final vi b;

    public a(b34 resource, vi bytePool) {
        this.a = resource;
        this.b = bytePool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        vk4 is = null;
        ImageHeaderParser.ImageType imageType;
        try {
            is = new vk4(new FileInputStream(a.a().getFileDescriptor()), b);
            imageType = parser.getType(is);
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            a.a();
            throw th;
        }
        try {
            is.close();
        } catch (IOException e) {
        }
        // Same close-then-a.a() order as the failure path.
        a.a();
        return imageType;
    }
}
