/*
 * A model loader that turns a MediaStore content Uri into a local File. b() accepts only
 * MediaStore Uris. a() pairs a bv3 key built from the Uri with a FilePathFetcher, which resolves
 * the path by querying the Uri's "_data" column when f() runs. Factory builds a loader bound to
 * its Context.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaUriLoader implements qi3 {

    public final Context context;

    @Override
    public boolean b(Object model) {
        return ViewBindings2.isMediaStoreUri((Uri) model);
    }

    @Override
    public qi3.a a(Object model, int width, int height, dz3 options) {
        Uri uri = (Uri) model;
        // Width, height and options play no part here, so the result depends only on the Uri.
        return new qi3.a(
                new bv3(uri),
                new FilePathFetcher(this.context, uri));
    }

    public static final class FilePathFetcher implements ww0<File> {

        public final Context context;

        public final Uri uri;

        /**
         * Only the _data column is requested, since MediaStore rows hold the file's filesystem
         * path there.
         */
        public static final String[] PROJECTION = new String[]{"_data"};

        public FilePathFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * The cursor is opened and closed inside f, so no resources are held between calls and
         * cleanup has nothing to release.
         */
        @Override
        public void b() {}

        @Override
        public void cancel() {}

        @Override
        public Class<File> a() {
            return File.class;
        }

        @Override
        public gx0 d() {
            return gx0.LOCAL;
        }

        @Override
        public void f(ob4 priority, ww0.a<? super File> callback) {
            // query may return null, which is handled like a missing row and ends in the not-found
            // callback.
            Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
            String pathString = null;
            if (cursor != null) {
                try {
                    // Only the first row is read. An empty cursor leaves the path null.
                    if (cursor.moveToFirst()) {
                        String column = "_data";
                        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor
                        // lacks the _data column.
                        pathString = cursor.getString(
                                cursor.getColumnIndexOrThrow(column));
                    }
                } finally {
                    // Closed in finally, even if reading the column throws.
                    cursor.close();
                }
            }

            // Both a null and an empty path count as not found. The callback then gets a
            // FileNotFoundException naming the Uri instead of a File.
            if (TextUtils.isEmpty(pathString)) {
                callback.c(new FileNotFoundException(
                        "Failed to find file path for: " + uri
                ));
                return;
            }

            // The File is built from the path without checking that it exists.
            callback.e(new File(pathString));
        }
    }

    public static final class Factory implements ri3<Uri, File> {

        public final Context context;

        @Override
        public qi3<Uri, File> a(hk3 multiFactory) {
            // Each call returns a new loader bound to this factory's context.
            return new MediaUriLoader(this.context);
        }

        public Factory(Context context) {
            this.context = context;
        }
    }

    public MediaUriLoader(Context context) {
        this.context = context;
    }
}
