/*
 * File matcher for one exact name: it finds files with that name, and a file matches only when its
 * name equals it, case included.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.File;
import java.util.List;

public final class NamedFileFinder extends FileMatcher {
    public NamedFileFinder(String name) {
        super(name);
    }

    @Override
    public final List<File> findFiles(Exceptions exceptions) {
        return findFilesNamed(exceptions, name);
    }

    @Override
    public final boolean matches(File file) {
        return file.getName().equals(name);
    }
}
