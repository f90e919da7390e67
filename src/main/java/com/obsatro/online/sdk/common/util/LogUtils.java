/*
 * Diagnostics helpers. They check for the main thread, plant log trees that write to a file or
 * filter by level, and install a global crash handler. On a crash, that handler starts a send
 * intent with the log file attached and the crash details in the text. It then waits ten seconds
 * and passes the crash on to the handler that was installed before it.
 */
package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.obsatro.online.sdk.common.internal.FileLogTree;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.StringBuilders;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class LogUtils {

    /**
     * Comparing loopers means any thread without a looper, or with a different looper, fails the
     * check.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("code should be executed on main thread");
        }
    }

    /**
     * The current default handler is captured and chained, so calling this twice wraps the
     * handlers twice and sends two intents per crash. The application context is stored so the
     * handler does not hold on to an activity.
     */
    public static void registerCrashObserver(final Context context, final Uri fileUri, final String email) {
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new DelegateUncaughtExceptionHandler(context.getApplicationContext(),
                exceptionHandler,
                email,
                fileUri));
    }

    public static void collectLogsToFile(final String path) {
        Logger4.plant(new FileLogTree(path));
    }

    public static void enableLogs(int logLevel) {
        Logger4.plant(new LevelLogTree(logLevel));
    }

    public static class DelegateUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        public final Context context;
        public final Uri uri;
        public Thread.UncaughtExceptionHandler defaultHandler;
        public String email;

        public DelegateUncaughtExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler, String email, Uri uri) {
            this.context = context;
            this.defaultHandler = defaultHandler;
            this.email = email;
            this.uri = uri;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("plain/text");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, StringBuilders.of("Crash ").append(ResourceUtils.getApplicationID(context)).toString());

            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider",
                    new File(uri.toString().replace("file://", "")));

            sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
            // context.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The stack trace is rendered through List.toString, so its frames appear as one
            // comma-separated bracketed line.
            String body = "Log file attached. \n" +
                    " Version name:\n" + ResourceUtils.getApplicationUserAgent(context) +
                    " \nVersion code:\n" + ResourceUtils.getApplicationVersion(context) +
                    " \nApplication id\n" + ResourceUtils.getApplicationID(context) + "\n" +
                    throwable.getMessage() + "\n\n" + Arrays.asList(throwable.getStackTrace());

            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(sendIntent);

            // This sleep blocks the crashing thread for 10000 ms before the previous handler runs
            // and usually ends the process.
            try {
                //Wait for the mail application to open
                Thread.sleep(TimeUnit.SECONDS.toMillis(10));
            } catch (InterruptedException e) {
                Logger4.TRACE.v(e, "wait for app crash");
            }

            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public static final class LevelLogTree extends Logger4.LogTree {
        public int level;

        public LevelLogTree(int level) {
            this.level = level;
        }

        @Override
        public final boolean isLoggable(String tag, int priority) {
            // A message is logged when its priority is at least level. For example, level 4 drops
            // priority 3 and keeps priority 5.
            return level <= priority;
        }
    }
}
