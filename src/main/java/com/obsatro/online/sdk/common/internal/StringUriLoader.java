/*
 * Glide model loader that accepts string models, turns each into a Uri and hands it to a Uri
 * loader for the same data type. The three nested factories each build one by asking the
 * MultiModelLoaderFactory for the Uri loader matching their type, and their teardown does nothing.
 * Because handles accepts every string, rejection happens in buildLoadData, which returns null
 * when the string is empty or the delegate cannot handle the Uri.
 */
package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * The Uri loader that does the actual loading once the string has been converted.
     */
    public final ModelLoader<Uri, Data> delegate;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public final ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.delegate = uriLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(String model, int width, int height, Options options) {
        ModelLoader.LoadData loadData = null;
        Uri uri;
        // A null or empty model gives no Uri, so null is returned without consulting the delegate.
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else {
            // Absolute paths and scheme-less strings are treated as local files
            if (model.charAt(0) == '/') {
                uri = Uri.fromFile(new File(model));
            } else {
                uri = Uri.parse(model);
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(model));
                }
            }
        }
        if (uri == null || !this.delegate.handles(uri)) {
            return loadData;
        }
        return this.delegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public final boolean handles(String model) {
        // Accepts any string, even an empty one; buildLoadData's null result is what marks an
        // unusable model.
        return true;
    }
}
