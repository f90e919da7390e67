/*
 * Abstract base that keeps the TaskCallback given at construction; subclasses supply update().
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ContentUpdater {
    public final TaskCallback owner;

    public ContentUpdater(TaskCallback taskCallback) {
        this.owner = taskCallback;
    }

    public abstract void update();
}
