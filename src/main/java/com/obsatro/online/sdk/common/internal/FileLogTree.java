/*
 * Appends each message to the file at path as one line: milliseconds, priority, tag and message;
 * write failures go to Android's log.
 */
package com.obsatro.online.sdk.common.internal;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Appends every log message to a file, one line each.
 */
public final class FileLogTree extends Logger4.LogTree {
    private final String path;

    public FileLogTree(String path) {
        this.path = path;
    }

    /**
     * Synchronized, so calls on one tree don't mix lines; each call reopens the file for appending
     * and closes it.
     */
    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        try (PrintWriter out = new PrintWriter(new FileWriter(path, true))) {
            out.println(System.currentTimeMillis() + " " + priority + " " + tag + ": " + message);
        } catch (IOException e) {
            Log.w("FileLogTree", "can't write the log file " + path, e);
        }
    }
}
