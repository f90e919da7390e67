/*
 * Keeps a date per key in a concurrent map, filled through putIfNewer. The host and clock are set
 * once in the constructor and are not used by the code shown.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class DateCache {
    public final rc2 clock;
    public final ClientContext host;
    public final ConcurrentHashMap entries;

    public DateCache(ClientContext host) {
        this.clock = k10.b;
        this.entries = new ConcurrentHashMap();
        this.host = host;
    }

    // Keeps the latest date seen for each key.
    public final void putIfNewer(pw0 transport, Date time) {
        Date existingDate = (Date) this.entries.get(transport);

        // A key's first date is stored as given. A later date replaces it only if it is strictly
        // after, so an equal date keeps the old entry. For example, with 10:00 stored, 09:00 is
        // ignored and 11:00 replaces it.
        if (existingDate == null || time.after(existingDate)) {
            this.entries.put(transport, time);
        }
    }
}
