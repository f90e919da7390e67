/*
 * Runnable that, when run, calls performUpdate on the host of the Owner it was given.
 */
package com.obsatro.online.sdk.common.internal;

public final class OwnerRunnable implements Runnable {
    public final ContentHost.Owner owner;

    public OwnerRunnable(ContentHost.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.performUpdate();
    }
}
