/*
 * A file-name filter that accepts an entry exactly when target reports the name as a valid key.
 * The directory argument is not consulted.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilter implements FilenameFilter {
    public final TimedLockBase target;

    public NameFilter(TimedLockBase target) {
        this.target = target;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return target.isValidKey(filename);
    }
}
