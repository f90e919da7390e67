/*
 * Finds the current process name and caches it in statics: API 28 and later ask Application
 * directly, while older versions read /proc/<pid>/cmdline for the cached process id.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.IOUtils;

public final class ProcessNameResolver {
    public static String cachedName;
    public static int cachedPid;

    public static String getProcessName() {
        // A failed lookup leaves cachedName null, so the next call tries again.
        if (cachedName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                cachedName = Application.getProcessName();
            } else {
                int i = cachedPid;
                if (i == 0) {
                    i = android.os.Process.myPid();
                    cachedPid = i;
                }
                String str = null;
                // A pid of 0 or less skips the file read and yields null.
                if (i > 0) {
                    BufferedReader bufferedReader = null;
                    try {
                        // Reading /proc is disk I/O, so allow it under a strict thread policy.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader("/proc/" + i + "/cmdline"));
                        } finally {
                            // The previous policy is restored straight after the file is opened.
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                        String line = bufferedReader.readLine();
                        Preconditions.checkNotNull(line);
                        // trim removes every char up to and including space, so trailing NUL
                        // characters go too.
                        str = line.trim();
                    } catch (IOException unused) {
                    } finally {
                        // The reader is closed whether or not reading succeeded; an IOException is
                        // swallowed and gives null.
                        IOUtils.closeQuietly(bufferedReader);
                    }
                }
                cachedName = str;
            }
        }
        return cachedName;
    }
}
