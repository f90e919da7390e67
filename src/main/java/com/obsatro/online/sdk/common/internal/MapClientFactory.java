/*
 * Builds a map client from new settings and a store over the application context, and connects it
 * before returning it, so callers receive an already connected client.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

public final class MapClientFactory {
    public static MapClient createClient(Context context) {
        ClientSettings clientSettings = new ClientSettings(new ClientSettingsSource());
        Context applicationContext = context.getApplicationContext();
        MapClient mapClient = new MapClient(new StoreAdapter(new AppContextStore(applicationContext)), clientSettings);
        mapClient.connect();
        return mapClient;
    }
}
