package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.common.base.Charsets;
import com.obsatro.online.sdk.common.internal.Closer;
import com.google.common.io.CharStreams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Each method registers the opened stream with Closer, so it is closed in finally on success or
 * failure, and a failure is rethrown through closer.rethrow.
 */
public class AssetUtils {

    /**
     * Save asset file to application's directory.
     * @param context application context
     * @param asset name of asset
     * @param targetDirectory directory where asset will be copied
     */
    public static void copyAssetFile(final Context context, final String asset, final String targetDirectory) {
        final Closer closer = Closer.create();

        try {
            File file = new File(targetDirectory, asset);
            final String filename = file.getPath();

            // An existing file is removed first, so a failed asset read below leaves no file at
            // the target path.
            if (file.exists()) {
                file.delete();
            }

            // The whole asset is read into memory before the output file is opened.
            final byte[] bytes = getAssetFileContent(context, asset);
            final FileOutputStream fout = closer.register(new FileOutputStream(filename));
            fout.write(bytes);
        } catch (IOException e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    /**
     * Loads content of asset as sting.
     * @param context application context
     * @param asset name of asset
     * @return content of asset as a sting
     */
    public static String getAssetFile(final Context context, final String asset) {
        final Closer closer = Closer.create();

        try {
            final InputStream inputStream = closer.register(context.getAssets().open(asset));

            // Decoded as UTF-8 regardless of the device default charset.
            return CharStreams.toString(new InputStreamReader(inputStream, Charsets.UTF_8));
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    /**
     * Loads content of asset as byte array.
     * @param context application context
     * @param asset name of asset
     * @return content of asset as byte array
     */
    public static byte[] getAssetFileContent(final Context context, final String asset) {
        final Closer closer = Closer.create();
        byte[] result;

        try {
            final InputStream inputStream = closer.register(context.getAssets().open(asset));
            // Reads in 8192-byte chunks; e.g. a 20000-byte asset takes reads of 8192, 8192 and
            // 3616 bytes.
            final byte[] buffer = new byte[8192];
            final ByteArrayOutputStream output = new ByteArrayOutputStream();

            int bytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                // Only bytesRead bytes are copied, since the last chunk is usually shorter than
                // the buffer.
                output.write(buffer, 0, bytesRead);
            }

            result = output.toByteArray();
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }

        return result;
    }

    /**
     * Loads content of asset as drawable.
     * @param context application context
     * @param asset name of asset
     * @return content of asset as drawable
     */
    public static Drawable getDrawable(final Context context, final String asset) {
        final Closer closer = Closer.create();

        try {
            final InputStream inputStream = closer.register(context.getAssets().open(asset));
            // Returns null when the stream cannot be decoded as an image.
            return Drawable.createFromStream(inputStream, null);
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }
}
