/*
 * Loads an animation composition, trying a local cache before the network. call builds a fetcher
 * from the context, file name and locale. If the fetcher has a cache, it looks for a cached file
 * for the fetcher's url and parses it according to the file's extension. The network is used only
 * when no cached file yields a composition, and an IOException from it becomes a failed result
 * instead of being thrown.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class ResourceLoadTask implements Callable {
    public final Context context;
    public final String fileName;
    public final String locale;

    public ResourceLoadTask(Context context, String fileName, String locale) {
        this.context = context;
        this.fileName = fileName;
        this.locale = locale;
    }

    @Override
    public Object call() {
        LoginWebViewBinding fetcher = new LoginWebViewBinding(context, fileName, locale);
        FileExtension zip = FileExtension.ZIP;
        NetworkCache cache = (NetworkCache) fetcher.networkCache;
        AnimationComposition composition = null;
        if (cache != null) {
            String url = (String) fetcher.url;
            FileExtension json = FileExtension.JSON;
            File file = null;
            FileInputStream stream = null;
            // Look for a cached JSON file first, then for a cached ZIP file
            try {
                // The JSON name is checked first, so when both cached files exist the JSON one is
                // used.
                file = new File(cache.getCacheDir(), NetworkCache.fileNameForUrl(url, json, false));
                if (!file.exists()) {
                    file = new File(cache.getCacheDir(), NetworkCache.fileNameForUrl(url, zip, false));
                    if (!file.exists()) {
                        file = null;
                    }
                }
                if (file != null) {
                    stream = new FileInputStream(file);
                }
            } catch (FileNotFoundException e) {
                // A file removed between the exists check and opening ends up here and falls
                // through to the network.
                stream = null;
            }
            Pair cached = null;
            if (stream != null) {
                // The parser is chosen from the actual path suffix, so a file found by the ZIP
                // lookup is read as a ZIP.
                FileExtension extension = file.getAbsolutePath().endsWith(".zip") ? zip : json;
                file.getAbsolutePath();
                Logger.debug();
                cached = new Pair<>(extension, stream);
            }
            if (cached != null) {
                FileExtension extension = (FileExtension) cached.first;
                InputStream input = (InputStream) cached.second;
                Object value = (extension == zip
                        ? CompositionFactory.fromZipStream(new ZipInputStream(input), (String) fetcher.url)
                        : CompositionFactory.fromJsonStream(input, (String) fetcher.url)).value;
                // A parse that yields no value leaves composition null, so the network path runs.
                if (value != null) {
                    composition = (AnimationComposition) value;
                }
            }
        }
        LottieResult result;
        if (composition != null) {
            result = new LottieResult<>(composition);
        } else {
            Logger.debug();
            try {
                result = fetcher.fetchFromNetwork();
            } catch (IOException e) {
                // The IOException is returned inside the result, so callers of call see failure as
                // a result value.
                result = new LottieResult<>(e);
            }
        }
        return result;
    }
}
