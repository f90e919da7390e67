/*
 * Holds one attachment for an event. It is built either from raw bytes with a caller-supplied file
 * name and content type, or from a ViewHierarchy, which fixes the name to view-hierarchy.json, the
 * type to application/json and the event type to event.view_hierarchy.
 */
package com.obsatro.online.sdk.common.internal;

import io.sentry.protocol.ViewHierarchy;

public final class EventAttachment {
    public byte[] bytes;
    public final String contentType;
    public final String fileName;
    public final boolean isEnabled;
    public String eventType;
    public final ViewHierarchy viewHierarchy;

    public EventAttachment(byte[] bytes, String fileName, String contentType) {
        this.bytes = bytes;
        this.viewHierarchy = null;
        this.fileName = fileName;
        this.contentType = contentType;
        this.eventType = "event.attachment";
        this.isEnabled = false;
    }

    /**
     * Exactly one of bytes and viewHierarchy is set by each constructor; here bytes stays null.
     * Both constructors leave isEnabled false.
     */
    public EventAttachment(ViewHierarchy viewHierarchy) {
        this.bytes = null;
        this.viewHierarchy = viewHierarchy;
        this.fileName = "view-hierarchy.json";
        this.contentType = "application/json";
        this.eventType = "event.view_hierarchy";
        this.isEnabled = false;
    }
}
