/*
 * Mutable holder of per-event state with no behaviour of its own. Thread-safe collections hold
 * properties, listeners, events, handlers and tags, so readers can iterate while other threads add
 * entries. The boxed scalar fields start as null, which can mark a value that was never set.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventParams {
    public final ConcurrentHashMap properties = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList events = new CopyOnWriteArrayList<>();
    /**
     * Starts as null, unlike the other lists, so callers must create it before adding to it.
     */
    public CopyOnWriteArrayList pending = null;
    public final CopyOnWriteArrayList handlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArraySet tags = new CopyOnWriteArraySet<>();
    /**
     * Not final, so the whole set can be swapped; a reader that keeps the old reference will not
     * see later entries.
     */
    public CopyOnWriteArraySet extraTags = new CopyOnWriteArraySet<>();
    public EventConfig.Entry config;
    public String appId;
    public String appInstanceId;
    public String region;
    public Long timestamp;
    public String name;
    public String origin;
    public Double latitude;
    public Double longitude;
    public Boolean adsEnabled;
    public Boolean analyticsEnabled;
    public Boolean consent;

    public Boolean debugEnabled;

    public Boolean notified;
    public Boolean verified;

    public Boolean optedIn;
    public Boolean confirmed;
    public String userId;
}
