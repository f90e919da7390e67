/*
 * Runnable that runs one of three actions on target, chosen by kind, and casts target to the type
 * that action needs.
 */
package com.obsatro.online.sdk.common.internal;

public final class DispatchRunnable3 implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kind 0 needs a MarkerDragController, kind 2 a TomtomMapImpl, and any other kind a
        // TrafficBalloonController; a target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                com.obsatro.online.sdk.map.MarkerDragController owner = (com.obsatro.online.sdk.map.MarkerDragController)this.target;
                owner.dragListeners.doOnEachCallback(callback -> callback.onDragging(owner.draggedMarker));
                return;
            case 2:
                ((com.obsatro.online.sdk.map.TomtomMapImpl)this.target).permissionCheckerFactory.askForNotGrantedPermissions();
                return;
            default:
                ((com.obsatro.online.sdk.map.TrafficBalloonController)this.target).onDidFinishRenderingFrame();
                return;
        }
    }

    public DispatchRunnable3(Object thisObj, int kind) {
        this.kind = kind;
        this.target = thisObj;
    }
}
