/*
 * Callback that receives a string together with a Bundle of extra values.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

public interface MessageCallback {
    void onMessage(String str, Bundle bundle);
}
