package com.obsatro.online.sdk.map.copyrights;

import android.content.Context;

/**
 * Gives the copyrights dialog the context it is shown in.
 */
public interface CopyrightsViewAdapter {
    Context getContext();
}
