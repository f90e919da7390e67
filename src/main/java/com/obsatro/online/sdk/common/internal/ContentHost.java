package com.obsatro.online.sdk.common.internal;

/**
 * A host whose content is brought up to date on request; its owner holds it.
 */
public abstract class ContentHost {
    public abstract void performUpdate();

    public static class Owner {
        public ContentHost host;
    }
}
