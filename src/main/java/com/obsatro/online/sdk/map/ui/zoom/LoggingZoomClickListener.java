package com.obsatro.online.sdk.map.ui.zoom;

import com.obsatro.online.sdk.common.internal.Logger;

/**
 * Internal zoom listener. Do not use. Used only as default implementation in case a zoom press callback is not set.
 */
public final class LoggingZoomClickListener implements ZoomingControlsView.ZoomButtonsClickListener {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onZoomIn() {
        // This only logs at debug level and performs no zoom. The empty array is passed because
        // the message has no format arguments.
        Logger.LogTree.d("Zoom in requested.", new Object[0]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onZoomOut() {
        Logger.LogTree.d("Zoom out requested.", new Object[0]);
    }
}
