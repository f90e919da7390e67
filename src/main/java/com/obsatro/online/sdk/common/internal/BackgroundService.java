/*
 * A service that cannot be bound, since onBind always throws, with a nested holder whose
 * getBufferSize returns a fixed 512.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class BackgroundService extends Service {

    public static final class Constants {

        public static int getBufferSize() {
            return 512;
        }
    }

    public static final int DEFAULT_START_FLAGS = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
