package com.obsatro.online.sdk.common.internal;

import android.util.Log;

/** Writes LogFacade's messages to the Android log, errors with their throwable. */
public class LogWriter {
    public void log(String message, Throwable throwable) {
        if (throwable == null) {
            Log.i(LogTags4.getTag(), message);
        } else {
            Log.e(LogTags4.getTag(), message, throwable);
        }
    }
}
