/*
 * FileProvider that resolves nothing: getFile returns null for every request, and handle never
 * calls its handler.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.File;

public final class NoOpFileProvider implements FileProvider {
    @Override
    public File getFile(FileRequest fileRequest) {
        return null;
    }

    @Override
    public void handle(FileRequest fileRequest, FileProvider.Handler handler) {}
}
